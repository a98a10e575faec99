/*
 * Holds one mutable Int count that starts at zero.
 */
package app.misc

data class DeltaCounter(var count: Int = 0)
