package com.zalbetia.dxa.common.internal.logic

import android.util.Log

/**
 * Writes to the Android log under the given tag.
 */
class KotlinLogger(private val tag: String) {

    fun log(message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }
}
