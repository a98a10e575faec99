package com.zalbetia.dxa.core.utils.screenshot

import android.text.StaticLayout
import androidx.core.util.lruCache

object StaticLayoutCacheStore {
    // Keeps at most 8 laid-out texts, evicting the least recently used.
    @JvmField
    val layoutCache = lruCache<String, StaticLayout>(8)

    fun putLayout(key: String, staticLayout: StaticLayout) {
        layoutCache.put(key, staticLayout)
    }

    /**
     * Returns null when the key was never stored or has since been evicted.
     */
    fun getLayout(key: String): StaticLayout? = layoutCache.get(key)
}
