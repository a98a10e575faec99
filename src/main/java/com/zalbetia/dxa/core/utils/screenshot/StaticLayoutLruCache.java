/*
 * Caps an LRU cache by entry count, since every entry weighs 1. Missing keys are never filled in,
 * because create returns null.
 */
package com.zalbetia.dxa.core.utils.screenshot;

import android.util.LruCache;

public final class StaticLayoutLruCache extends LruCache {

  public StaticLayoutLruCache(int maxSize) {
    super(maxSize);
  }

  @Override
  public final int sizeOf(Object key, Object value) {
    return 1;
  }

  @Override
  public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
  }

  @Override
  public final Object create(Object key) {
    return null;
  }
}
