/*
 * Packs three-long entries into a growable LongArray and finds them by chunk offset, while
 * SavedStateDecoder reuses the holder as a cursor over a SavedStateReader. Which role is in use
 * decides what store and cursorKey hold, so each function's casts need its own setup.
 */
package app.bundle

import app.navigation.core.HomeViewState
import kotlin.math.max

internal class PackedCursor(
    @JvmField var store: Any? = null,
) {

    /**
     * Throws when the reader yields null for the key set by decodeElementIndex.
     */
    fun requireValue(): Any {
        val key = cursorKey as String
        return (store as SavedStateReader).readValue(key)
            ?: error("Unexpected null value for non-nullable argument $key")
    }

    @JvmField var position: Int = 0
    @JvmField var cursorKey: Any? = null

}

internal fun PackedCursor.addEntry(
    chunkIndex: Int,
    hashHi: Int, hashLo: Int,
    aux0: Int, aux1: Int, aux2: Int,
    flag0: Boolean, flag1: Boolean,
) {
    val h = store!! as LongArray
    val i = position
    position = i + 3
    // Both arrays grow together, so size 3 at position 3 becomes max(6, 3) = 6.
    if (h.size <= position) {
        val c = max(h.size * 2, position)
        store = h.copyOf(c)
        cursorKey = (cursorKey!! as LongArray).copyOf(c)
    }
    val s = store!! as LongArray
    s[i] = hashHi.toLong() shl 32 or (hashLo.toLong() and 0xFFFFFFFFL)
    s[i + 1] = aux0.toLong() shl 32 or (aux1.toLong() and 0xFFFFFFFFL)
    val a = aux2 and INDEX_MASK
    // Flags sit at bits 63 and 62, the mark at 61, distance at 52..60, parent at 26..51 and chunk
    // offset at 0..25.
    s[i + 2] = ((if (flag1) 1L else 0L) shl 63) or
        ((if (flag0) 1L else 0L) shl 62) or
        // A mark.
        (1L shl 61) or
        (0L shl 52) or // Next index within chunk, none.
        (a.toLong() shl 26) or // Parent index within chunk.
        (chunkIndex and INDEX_MASK).toLong() // Chunk offset.
    // Links the nearest earlier entry whose chunk offset equals a, so entries at 0 and 6 give that
    // earlier entry a distance of 6.
    if (aux2 >= 0) {
        var j = i - 3
        while (j >= 0) {
            if (s[j + 2].toInt() and INDEX_MASK == a) {
                // Write the distance to this entry.
                s[j + 2] = s[j + 2] and DISTANCE_CLEAR_MASK or
                    ((i - j and DISTANCE_MASK).toLong() shl 52)
                break
            }
            j -= 3
        }
    }
}

internal fun PackedCursor.visitEntry(parentIndexInChunk: Int, i: HomeViewState) {
    val b = parentIndexInChunk and INDEX_MASK
    val s = store!! as LongArray
    val end = position
    // Passes the first matching entry's halves, its first long and then its second.
    for (n in 0 until s.size - 2 step 3) {
        if (n >= end) break
        if ((s[n + 2].toInt() and INDEX_MASK) == b) {
            val aux = s[n]
            val hash = s[n + 1]
            i.accept(
                (aux shr 32).toInt(),
                aux.toInt(),
                (hash shr 32).toInt(),
                hash.toInt(),
            )
            break
        }
    }
}

private const val INDEX_MASK = 0x03FF_FFFF
// Clears the 9-bit distance field at bits 52..60.
private const val DISTANCE_CLEAR_MASK = -0x1FF0_0000_0000_0001L
private const val DISTANCE_MASK = 0x1ff
