/*
 * Stores nothing in a Bundle: reading always gives null, writing does nothing, and a value
 * displays as "null".
 */
package app.bundle

import android.os.Bundle
import app.navigation.core.BundleValueType

class NullBundleValue(nullable: Boolean) : BundleValueType<String>(nullable) {
    companion object {
        @JvmField
        val NULL_INSTANCE = NullBundleValue(false)
    }

    /**
     * Ignores key and bundle, so nothing written earlier is ever read back.
     */
    override fun readFromBundle(key: String, bundle: Bundle): String? {
        return null
    }

    override fun toDisplayString(value: String): String {
        return "null"
    }

    override fun typeName(): String {
        return "unknown"
    }

    override fun writeToBundle(bundle: Bundle, key: String, value: String) {
        // nothing is stored for this type
    }
}
