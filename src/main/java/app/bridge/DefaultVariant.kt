/*
 * Declares a single shared Variant instance with no members of its own.
 */
package app.bridge

object DefaultVariant : Variant
