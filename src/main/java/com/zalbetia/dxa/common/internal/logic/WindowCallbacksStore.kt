package com.zalbetia.dxa.common.internal.logic

import android.view.Window
import java.util.concurrent.ConcurrentHashMap

/**
 * The window callbacks that were in place before the SDK wrapped them, keyed by screen id.
 */
class WindowCallbacksStore {
    private val callbacks = ConcurrentHashMap<Long, Window.Callback>()

    fun put(id: Long, callback: Window.Callback?) {
        if (callback == null) callbacks.remove(id) else callbacks[id] = callback
    }

    fun get(id: Long): Window.Callback? = callbacks[id]

    fun clear(id: Long) {
        callbacks.remove(id)
    }
}
