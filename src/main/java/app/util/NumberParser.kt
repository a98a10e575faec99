package app.util

import app.StringResources
import R.MessageFormatter

open class NumberParser : StringHelpers() {

    companion object {

        @JvmStatic
        fun StringBuilder.appendAll(vararg ss: String) {
            for (s in ss) {
                this.append(s)
            }
        }

        // Checks whether the string has a decimal or hexadecimal floating point format
        @JvmStatic
        fun isDecimalNumber(str: String): Boolean {
            // ss and ix are inclusive start and end indices; characters at or below a space are
            // skipped at both ends, so input that is empty or all whitespace returns false.
            var ix = str.lastIndex

            var ss = 0
            while (ss <= ix && str[ss] <= ' ') ss++

            if (ss > ix) return false

            while (ix > ss && str[ix] <= ' ') ix--

            // with optional sign
            if (str[ss] == '+' || str[ss] == '-') ss++

            if (ss > ix) return false
            var hex = false

            if (str[ss] == '0') { // may have hex, ignore if only 0
                // A lone "0" after trimming and the optional sign is accepted here without further
                // scanning.
                if (ss + 1 > ix) return true

                if (str[ss + 1].code or 32 == 120) { // 'x'
                    ss += 2
                    var ds = ss // digit start position

                    // Hex digits are matched case-insensitively by setting the ASCII lowercase
                    // bit, so both 'A'..'F' and 'a'..'f' pass.
                    while (ss <= ix && str[ss].let { it in '0'..'9' || (it.code or 32) in 'a'.code..'f'.code }) ss++

                    var has1st = ds != ss

                    if (ss <= ix && str[ss] == '.') {
                        ss++ // skip dot
                        ds = ss

                        while (ss <= ix && str[ss].let { it in '0'..'9' || (it.code or 32) in 'a'.code..'f'.code }) ss++

                        has1st = has1st or (ds != ss)
                    }

                    // Hex needs at least one digit beside the dot and must go on to an exponent,
                    // so "0x1" is rejected here while "0x1.8p3" continues to the 'p' check.
                    if (!has1st || ss > ix) return false // can't have "0x." with no 1st/2nd part and no trailing binary exp

                    hex = true
                }

            }

            if (!hex) { // decimal: match DIGITS.DIGITS
                var ds = ss

                while (ss <= ix && str[ss] in '0'..'9') ss++

                val has1st = ds != ss // optional 1st part

                if (ss > ix) return has1st // can be ended right after digits

                var has2nd = false
                if (str[ss] == '.') {
                    ss++
                    ds = ss

                    while (ss <= ix && str[ss] in '0'..'9') ss++

                    has2nd = ds != ss
                }

                if (!has1st && !has2nd) {
                    // also allow special literals
                    val special = when {
                        // With no digits on either side, the rest must be exactly three characters
                        // for "NaN" or eight for "Infinity", counted from ss to the inclusive end
                        // ix; for "-Infinity", ss is 1 and ix is 8.
                        ix == ss + 2 -> "NaN"
                        ix == ss + 7 -> "Infinity"
                        else -> null
                    }

                    return special != null && StringUtils.indexOf(str, special, ss, false) == ss
                }

                if (ss > ix) return true
            }

            // exponent: [eE] [+-] digits, or [pP] [+-] digits for hex
            if ((str[ss++].code or 32) != if (hex) 'p'.code else 'e'.code) {
                // The character after the mantissa is not an exponent marker, but a decimal number
                // may still end with one f/F/d/D suffix, so "1.5f" is true while "1.5x" and
                // "1.5fd" are false.
                return !hex && (str[ss - 1].code or 32).let { it == 'f'.code || it == 'd'.code } && ss > ix
            }
            // An exponent marker at the very end, as in "1e", is rejected.
            if (ss > ix) return false

            if (str[ss] == '+' || str[ss] == '-') {
                ss++
                if (ss > ix) return false
            }

            while (ss <= ix && str[ss] in '0'..'9') ss++

            return when {
                ss > ix -> true
                // At most one trailing f/F/d/D may follow the exponent digits: "1e5d" passes and
                // "1e5dd" fails.
                ss == ix -> (str[ss].code or 32).let { it == 'f'.code || it == 'd'.code } // ends with [fFdD]?
                else -> false
            }
        }

        @JvmStatic
        fun numberFormatError(input: String) {
            // Always throws NumberFormatException, so a call to it never returns normally.
            throw NumberFormatException(MessageFormatter.concat('\'', "Invalid number format: '", input))
        }

        @JvmStatic
        fun toDoubleOrNull(str: String): Double? {
            return try {
                if (isDecimalNumber(str)) str.toDouble() else null
            } catch (e: NumberFormatException) {
                null
            }
        }

        @JvmStatic
        fun toIntOrNull(str: String): Int? {
            StringResources.checkRadix(10)

            val length = str.length
            // Empty input yields null rather than 0.
            if (length == 0) return null

            var index = 0
            var isNegative = false
            // Digits are collected as a negative number because the negative range is one larger.
            // limit is -Int.MAX_VALUE for positive input and Int.MIN_VALUE after a '-', so
            // "-2147483648" fits while "2147483648" does not.
            var limit = -Int.MAX_VALUE
            var limitBeforeMul = -59652323
            var radix: Int
            val firstChar = str[0]

            // A character below '0' is only valid as a leading '+' or '-'; other non-digits are
            // caught later when Character.digit returns -1.
            if (firstChar < '0') { // Possible leading sign
                if (length == 1) // Cannot have lone "+" or "-"
                    return null

                index++
                when {
                    firstChar == '-'   -> { limit = Int.MIN_VALUE; isNegative = true }
                    firstChar == '+'   -> {}
                    else               -> return null
                }
            }

            radix = 10
            var result = 0
            while (index < length) {
                // Character.digit also accepts non-ASCII Unicode decimal digits, so those parse as
                // their digit values.
                val digit = Character.digit(str[index].code, radix)
                if (digit < 0) return null
                // limitBeforeMul starts at a sentinel value. The first time result drops below it,
                // it is replaced by limit / radix. Dropping below that value means multiplying by
                // the radix would overflow, so null is returned.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return null
                    }
                    limitBeforeMul = limit / radix // Initialize before first use
                    if (result < limitBeforeMul) {
                        return null
                    }
                }
                result *= radix
                // Comparing with limit + digit tests result - digit < limit without overflowing.
                // For "2147483648", result at the last step is -2147483640 and the bound is
                // -2147483639, so null is returned. With a leading '-' the bound is -2147483640,
                // and -2147483648 is returned.
                if (result < limit + digit) {
                    return null
                }

                result -= digit
                index++
            }
            // Positive input is negated back, and negative input is returned as collected.
            return if (isNegative) result else -result
        }

        @JvmStatic
        fun toLongOrNull(str: String): Long? {
            StringResources.checkRadix(10)

            val length = str.length
            if (length == 0) return null

            var index = 0
            var isNegative = false
            // Same algorithm as toIntOrNull with Long bounds: "9223372036854775807" parses, one
            // more gives null, and "-9223372036854775808" is accepted.
            var limit = -Long.MAX_VALUE
            var limitBeforeMul = -256204778801521550L
            var radix: Long
            val firstChar = str[0]
            if (firstChar < '0') { // Possible leading sign
                if (length == 1) // Cannot have lone "+" or "-"
                    return null

                index++
                when (firstChar) {
                    '-' -> { limit = Long.MIN_VALUE; isNegative = true }
                    '+' -> {}
                    else -> return null
                }
            }

            radix = 10L
            var result = 0L
            while (index < length) {
                val digit = Character.digit(str[index].code, radix.toInt())
                if (digit < 0) return null
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        return null
                    }
                    limitBeforeMul = limit / radix // Initialize before first use
                    if (result < limitBeforeMul) {
                        return null
                    }
                }
                result *= radix
                if (result < limit + digit) {
                    return null
                }
                result -= digit
                index++
            }
            return if (isNegative) result else -result
        }
    }
}
