/*
 * Top-level helpers that each throw the named JDK exception with the given message; only
 * throwIllegalStateAsVoid returns Nothing, so the compiler treats code after it as unreachable.
 */
@file:JvmName("Preconditions")

package checks

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIllegalStateAsVoid(message: String): Nothing {
    throw IllegalStateException(message)
}

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}

fun throwUnsupported(message: String) {
    throw UnsupportedOperationException(message)
}
