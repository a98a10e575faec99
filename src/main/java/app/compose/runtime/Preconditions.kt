/*
 * Throw IllegalStateException or IllegalArgumentException unconditionally, carrying the given
 * message.
 */
package app.compose.runtime

internal inline fun check(message: String) {
  throw IllegalStateException(message)
}

internal inline fun require(message: String) {
  throw IllegalArgumentException(message)
}
