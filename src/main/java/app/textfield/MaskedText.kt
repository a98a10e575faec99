/*
 * Maps cursor offsets between a digit string and the display text built from it, or, when built
 * with no arguments, works as a growable character buffer whose array can go back to a shared
 * pool. The kind field chooses the role, and buffer holds a List<Int> for kind 0, a String for
 * kind 1 or a CharArray for kind 2. The offset methods need kind 0, while append, recycle and
 * toString's buffer branch need kind 2, or the cast fails.
 */
package app.textfield

import j1.OffsetMapping
import ua.CharArrayPool
import ua.PoolLimits

/**
 * Maps offsets between raw digits and their positions in a formatted display string.
 * The same class also serves as a growable character buffer (kind 2).
 */
internal class MaskedText : OffsetMapping {
    private val kind: Int
    private var length: Int = 0
    private var buffer: Any? = null

    constructor() {
        kind = 2
        buffer = CharArray(0)
    }

    constructor(length: Int, text: String) {
        this.kind = 1
        this.length = length
        this.buffer = text
    }

    /**
     * Records each digit's display index, searching from just after the previous match, so "1234"
     * in "12.34" gives [0, 1, 3, 4]. If any digit is missing, the map is empty.
     */
    constructor(digits: String, display: String) {
        this.kind = 0
        this.length = digits.length
        val map = ArrayList<Int>()
        var startIndex = 0
        for (char in digits) {
            val idx = display.indexOf(char, startIndex)
            if (idx == -1) {
                this.buffer = emptyList<Int>()
                return
            }
            map.add(idx)
            startIndex = idx + 1
        }
        this.buffer = map
    }

    /**
     * Returns the first digit whose display index is at or past offset, or length if there is
     * none. With [0, 1, 3, 4], offset 3 gives 2 and offset 5 gives 4.
     */
    override fun transformedToOriginal(offset: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (buffer as List<Int>).indexOfFirst { it >= offset }
            .takeUnless { it == -1 } ?: length
    }

    override fun originalToTransformed(offset: Int): Int {
        @Suppress("UNCHECKED_CAST")
        val list = buffer as List<Int>
        // Any offset at or past length maps to just after the last digit, so with [0, 1, 3, 4]
        // offset 4 gives 5.
        return if (offset >= length) ((list.lastOrNull() ?: 0) + 1) else list.getOrElse(
            offset
        ) { list.size }
    }

    private fun ensureCapacity(length: Int, needed: Int) {
        @Suppress("UNCHECKED_CAST")
        val arr = buffer as CharArray
        val newTotal = length + needed
        // Grows even when the text fits exactly. At size 2 and length 2, adding one char gives
        // max(4, 3) = 4.
        if (arr.size <= newTotal) {
            val newSize = (length * 2).coerceAtLeast(newTotal)
            buffer = arr.copyOf(newSize)
        }
    }

    fun recycle() {
        val pool = CharArrayPool.instance
        @Suppress("UNCHECKED_CAST")
        val arr = buffer as CharArray
        // Return the array to the shared pool unless the pool is full
        synchronized(pool) {
            if (arr.size + pool.charsTotal < PoolLimits.maxChars) {
                pool.charsTotal += arr.size
                pool.arrays.addLast(arr)
            }
        }
    }

    fun append(text: String) {
        val needed = text.length
        if (needed == 0) return
        ensureCapacity(length, needed)
        @Suppress("UNCHECKED_CAST")
        val arr = buffer as CharArray
        text.toCharArray(arr, length, 0, text.length)
        length += needed
    }

    fun appendLong(l: Long) {
        append(l.toString())
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (buffer as CharArray).concatToString(0, length)
            }

            else -> {
                super.toString()
            }
        }
    }
}
