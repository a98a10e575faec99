/*
 * Gives each stored timestamp a running number in store order, keeping the pairs in a concurrent
 * map. Emptying the map and zeroing the counter are separate calls, so each must be made on its
 * own.
 */
package com.zalbetia.dxa.core.screen.stores;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenIndexesStore {
  public final ConcurrentHashMap<Long, Integer> indexes = new ConcurrentHashMap<Long, Integer>();
  public int counter;

  public final void clean() {
    this.indexes.clear();
  }

  public final void clear(long time) {
    this.indexes.remove(time);
  }

  public final Map<Long, Integer> get() {
    return this.indexes;
  }

  public final void put(long time) {
    // The counter rises before the put, so the first time after reset gets 1. Putting a time again
    // overwrites its old number with the newer one.
    ++this.counter;
    this.indexes.put(time, this.counter);
  }

  public final void reset() {
    this.counter = 0;
  }

  public final Integer get(long time) {
    return this.indexes.get(time);
  }
}
