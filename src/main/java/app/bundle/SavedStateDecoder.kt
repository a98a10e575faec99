/*
 * Decodes a Bundle into a serializable object: decodeElementIndex walks the descriptor's elements
 * and picks the next one whose name is a bundle key, and the value calls then read that key
 * through the SavedStateReader.
 */
package app.bundle

import android.os.Bundle
import app.navigation.core.BundleValueType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class SavedStateDecoder(
    bundle: Bundle,
    decoders: LinkedHashMap<String, BundleValueType<*>>,
) : AbstractDecoder() {

    private val state = PackedCursor(
        store = SavedStateReader(
            source = bundle,
            decoders = decoders,
        ),
    ).apply {
        // Starting at -1 makes the first scan begin at element 0.
        position = -1
        cursorKey = ""
    }

    override val serializersModule: SerializersModule = EmptySerializersModule()

    override fun <T> decodeSerializableValue(
        deserializer: DeserializationStrategy<T>,
    ): T = state.requireValue() as T

    override fun decodeValue(): Any = state.requireValue()

    /**
     * A missing decoder and a null value both report null.
     */
    override fun decodeNotNullMark(): Boolean =
        (state.store as SavedStateReader).readValue(state.cursorKey as String) != null

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        val s = state
        var i = s.position
        while (++i < descriptor.elementsCount) {
            val aux0 = descriptor.getElementName(i)
            if ((s.store as SavedStateReader).source.containsKey(aux0)) {
                s.position = i
                s.cursorKey = aux0
                return i
            }
        }
        // Elements with no bundle key are skipped, and -1 ends decoding.
        return -1
    }
}
