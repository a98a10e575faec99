package app.callback

/** Keys of the values kept per account in the app's preferences. */
object CallbackKeys {
    /** The key of [suffix] (such as ":time") kept for [key], the account number. */
    @JvmStatic
    fun suffixKey(key: String?, suffix: String): String = key + suffix
}
