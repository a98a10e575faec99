/*
 * Reformats phone input as it is typed and maps cursor offsets between the raw and formatted text.
 * The filter normalizes the text, formats it for the country of defaultLocale and builds a
 * PhoneOffsetMapping over the result.
 */
package app.textfield

import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Phone number formatter.
 * Strips everything but digits and '+' and applies PhoneNumberUtils formatting
 * as the user types.
 */
sealed class PhoneNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Blank input, or a null result from formatNumber, leaves the text unchanged. The cast
        // means every instance must be a LocalePhoneTransformation.
        val input = text.text.takeUnless { it.isBlank() }?.let { raw ->
            // Replace a leading '0' with '+'
            val normalized = if (raw.length > 0 && raw[0] == '0') '+' + raw.substring(1) else raw

            // Keep only digits and '+'
            val filtered = StringBuilder()
            for (c in normalized) {
                if (c.isDigit() || c == '+') {
                    filtered.append(c)
                }
            }

            // Standard PhoneNumberUtils formatting
            PhoneNumberUtils.formatNumber(
                filtered.toString(),
                (this as LocalePhoneTransformation).defaultLocale.country
            )
        } ?: text.text

        return TransformedText(
            AnnotatedString(input),
            PhoneOffsetMapping(input, this)
        )
    }

    internal class PhoneOffsetMapping(
        val text: String,
        val owner: PhoneNumberTransformation
    ) : OffsetMapping {
        /**
         * Entry n is the position just after the nth non-separator, with 0 added first. For "+1
         * 650" this gives [0, 1, 2, 4, 5, 6], so offset 3 maps to 4, and offsets past the end map
         * to text.length.
         */
        override fun originalToTransformed(offset: Int): Int {
            val indices = mutableListOf<Int>()
            text.forEachIndexed { i, c ->
                i.takeIf { PhoneNumberUtils.isNonSeparator(c) }?.plus(1)?.also { indices.add(it) }
            }
            return listOf(0).plus(indices).getOrElse(offset) { text.length }
        }

        override fun transformedToOriginal(offset: Int): Int {
            val indices = mutableListOf<Int>()
            text.forEachIndexed { i, c ->
                i.takeUnless { PhoneNumberUtils.isNonSeparator(c) }?.also { indices.add(it) }
            }
            // Subtracts the separators that come before offset. In "+1 650" the separator is at 2,
            // so offset 4 gives 3.
            return offset - indices.count { it < offset }
        }
    }
}
