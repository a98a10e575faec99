/*
 * Keeps two independent maps: views to mask per screen name, and one Rect per string key. The view
 * methods take a screen name and append to or filter lists, while the Rect overloads put, read,
 * delete or clear rectangles. clear(screenName) is the only call that touches both maps.
 */
package com.zalbetia.dxa.core.screen.stores

import android.graphics.Rect
import android.view.View
import java.util.concurrent.ConcurrentHashMap

class MaskedScreensStore {
    private val maskedViews = ConcurrentHashMap<String, List<View>>();
    private val maskedRects = ConcurrentHashMap<String, Rect>();

    fun clear(screenName: String) {
        maskedViews.remove(screenName)
        maskedRects.remove(screenName)
    }

    fun delete(screenName: String, maskedViews: List<View>) {
        val views = getAll(screenName)
        // The list is deduplicated first, then matched by equals. An empty list leaves the
        // stored views unchanged.
        val set = maskedViews.toSet()
        val newViews = when (set.isEmpty()) {
            true -> views.toList();
            else -> views.filter { !set.contains(it) }
        }

        this.maskedViews[screenName] = newViews
    }

    fun getAll(screenName: String): List<View> {
        return maskedViews.getOrDefault(screenName, emptyList())
    }

    fun put(screenName: String, maskedViews: List<View>) {
        val currentViews = getAll(screenName)
        // Only the new views are deduplicated, so a view already stored is added again.
        val uniqueAdded = maskedViews.distinct()
        this.maskedViews[screenName] = currentViews + uniqueAdded
    }

    fun getAll(): List<Rect> {
        // Collects the Rect of every key in the map's iteration order.
        return maskedRects.map { it.value }.toList()
    }

    fun clear() {
        maskedRects.clear()
    }

    fun put(key: String, rect: Rect) {
        maskedRects[key] = rect
    }

    fun delete(key: String) {
        maskedRects.remove(key)
    }
}
