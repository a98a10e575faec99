/*
 * Holds a span as whole seconds plus a nanosecond remainder.
 */
package fennenor

class TimeSpan(val seconds: Long, val nanoseconds: Long)
