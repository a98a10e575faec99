package com.zalbetia.dxa.core.ext

import kotlinx.coroutines.Job

internal fun MutableMap<Long, Job?>.cancel(key: Long) {
    // Cancels any job stored for the key, then removes the entry even when it holds null.
    this[key]?.cancel(null)
    this.remove(key)
}
