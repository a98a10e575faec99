/*
 * Produces the database key string: the first call on a fresh install fills 64 random bytes,
 * stores them Base64-encoded under NS_KEY_NAME in private shared preferences, and later calls
 * decode that entry instead. The result is cached per instance, and remove deletes only the stored
 * entry.
 */
package com.zalbetia.dxa.data.crypto.key

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import java.util.Arrays

class DbKeyUnsecureStore {

    private val context: Context
    private val preferences: SharedPreferences by lazy { getPreferences() }
    private var cachedKey : String?

    // region Constructor
    constructor(context: Context) : super() {
        this.context = context
        cachedKey = null
    }
    // endregion

    // region Methods
    @JvmName("openPreferences")
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences("dxa_ns_prefs", Context.MODE_PRIVATE)
    }

    fun get(): String? {
        val key = cachedKey
        if (key != null) {
            return key
        }

        // The empty default makes a missing entry read as "no key yet", so the non-null assertion
        // holds.
        val preferencesKey = preferences.getString(NS_KEY_NAME, "")!!

        var valueArray: ByteArray
        if (preferencesKey.isEmpty()) {
            valueArray = ByteArray(512 / 8)
            SecureRandom().nextBytes(valueArray)
            val base64Key = Base64.encodeToString(valueArray, 0)
            preferences.edit().putString(NS_KEY_NAME, base64Key).apply()
            valueArray = Base64.decode(base64Key, 0)
        } else {
            valueArray = Base64.decode(preferencesKey, 0)
        }

        // The key is the bracketed decimal list of the bytes, not the Base64 text; for example,
        // bytes 1 and -2 give "[1, -2]".
        val value = Arrays.toString(valueArray)
        cachedKey = value
        return value
    }

    @Suppress("unused")
    fun remove() {
        // cachedKey is left set, so get on this instance keeps returning the old key.
        preferences.edit().remove(NS_KEY_NAME).apply()
    }
    // endregion


    companion object {
        const val NS_KEY_NAME: String = "nsk"
    }

}
