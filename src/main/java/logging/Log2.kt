package logging

import android.util.Log

/** Tagged logging: `Log2.forTag(tag).debug(message)` writes to the Android log under that tag. */
class Log2 private constructor(private val tag: String) {

    fun debug(message: String?) {
        Log.d(tag, message ?: "")
    }

    fun error(message: String?) {
        Log.e(tag, message ?: "")
    }

    companion object {
        @JvmStatic
        fun forTag(tag: String): Log2 = Log2(tag)
    }
}
