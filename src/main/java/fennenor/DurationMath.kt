/*
 * Multiplies two longs and splits the product by one billion into a TimeSpan of seconds and a
 * nanosecond remainder. A product that fits in a long is divided directly. One that overflows is
 * rebuilt as a 128-bit value from 32-bit halves, turned into its magnitude and divided bit by bit,
 * failing with ArithmeticException when the quotient cannot fit.
 */
package fennenor

private val powersOfTen: IntArray = intArrayOf(
    1,
    10,
    100,
    1000,
    10000,
    100000,
    1000000,
    10000000,
    100000000,
    1000000000
)

fun Long.multiply(multiplier: Long): TimeSpan {
    // A zero factor skips all work and falls through to TimeSpan(0, 0) at the end.
    if (this != 0L && multiplier != 0L) {
        // Plain product, or 0 when it does not fit in a long
        val product: Long = if (multiplier == -1L) {
            if (this != Long.MIN_VALUE) -this else 0L
        } else if (multiplier == 1L) {
            this
        } else {
            val result = this * multiplier
            // Dividing back gives the factor again only when no bits were lost; 2^62 * 4 wraps to
            // 0, so 0 / 4 differs from 2^62 and the check fails.
            if (result / multiplier != this) 0L else result
        }

        // Both factors are nonzero here, so a zero product can only mean overflow. Division
        // truncates toward zero, so 6_000_000_002 gives (6, 2) and -1_500_000_000 gives (-1,
        // -500_000_000).
        if (product != 0L) {
            // no overflow
            return TimeSpan(product / 1000000000L, product % 1000000000L)
        } else if (multiplier == 1000000000L) {
            // Multiplying by exactly one billion needs no division, because the other factor is
            // already the count of seconds.
            return TimeSpan(this, 0L)
        } else if (this == 1000000000L) {
            return TimeSpan(multiplier, 0L)
        }

        // Full 128-bit signed product built from 32-bit halves
        val thisSign = if (this >= 0L) 0L else -1L
        val multiplierSign = if (multiplier >= 0L) 0L else -1L
        val thisLow = this and 0xffffffffL
        val thisHigh = (this shr 32) and 0xffffffffL
        val multiplierLow = multiplier and 0xffffffffL
        val multiplierHigh = (multiplier shr 32) and 0xffffffffL
        val upperCross = multiplierSign * thisLow + (thisHigh * multiplierHigh + thisSign * multiplierLow)
        val highTimesLow = thisHigh * multiplierLow
        val lowTimesHigh = multiplierHigh * thisLow
        val lowTimesLow = thisLow * multiplierLow
        val middle = (highTimesLow and 0xffffffffL) + (lowTimesHigh and 0xffffffffL) +
                ((lowTimesLow shr 32) and 0xffffffffL)
        val upper = ((middle shr 32) and 0xffffffffL) + (upperCross and 0xffffffffL) +
                ((highTimesLow shr 32) and 0xffffffffL) + ((lowTimesHigh shr 32) and 0xffffffffL)
        var lowBits = ((middle and 0xffffffffL) shl 32) or (lowTimesLow and 0xffffffffL)
        var highBits = (upper and 0xffffffffL) or
                ((((upper shr 32) and 0xffffffffL) + ((upperCross shr 32) and 0xffffffffL) +
                        ((thisHigh * multiplierSign + thisSign * multiplierHigh) and 0xffffffffL)) shl 32)

        val sign = if (((highBits shr 63) and 1L) == 1L) -1 else 1
        if (sign == -1) {
            // Continue with the magnitude of the product
            lowBits = lowBits.inv() + 1L
            highBits = highBits.inv()
            // Negation adds one to the low word, which carries into the high word only when the
            // low word wraps to zero.
            if (lowBits == 0L) {
                highBits += 1L
            }
        }

        // Bitwise long division of the 128-bit magnitude by 10^9
        var quotient = 0L
        var reminder = 0L

        var i = 127
        while (i >= 0) {
            reminder = (reminder shl 1) or ((if (i >= 64) (highBits shr (i - 64)) else (lowBits shr i)) and 1L)
            if (reminder >= 1000000000L || reminder < 0L) {
                reminder -= 1000000000L
                // A quotient bit at position 63 or above would not fit in a signed long.
                if (i >= 63) {
                    throw ArithmeticException("The result of a multiplication followed by division overflows a long")
                }
                quotient = quotient or (1L shl i)
            }

            i--
        }

        // The sign goes on both parts, so the remainder shares the product's sign, as in the
        // direct path.
        return TimeSpan(quotient * sign, sign * reminder)
    }

    return TimeSpan(0L, 0L)
}
