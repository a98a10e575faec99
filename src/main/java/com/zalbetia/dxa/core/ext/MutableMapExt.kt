package com.zalbetia.dxa.core.ext

import kotlinx.coroutines.Job

internal fun MutableMap<Long, out Job?>.cancel(key: Long) {
    // Cancels any job stored for the key, then removes the entry even when it holds null.
    this[key]?.cancel(null)
    this.remove(key)
}

/**
 * A stored screen id as a parent reference; 0 means no parent.
 */
internal fun Long.toPlainId(): Long? = takeIf { it != 0L }
