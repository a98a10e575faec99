/*
 * Reads a bundle value with the decoder registered for its key, or null without one.
 */
package app.bundle

import android.os.Bundle
import app.navigation.core.BundleValueType

internal class SavedStateReader(
    internal val source: Bundle,
    private val decoders: LinkedHashMap<String, BundleValueType<*>>,
) {
    fun readValue(key: String): Any? =
        decoders[key]?.get(key, source)
}
