package app.textfield

import e1.AnnotatedString
import j1.OffsetMapping
import j1.TransformedText
import j1.VisualTransformation

/**
 * Currency mask: the user enters a number, the display shows it divided by 100 with two decimals.
 */
class CurrencyTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.trim().toString()

        if (digits.isEmpty()) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        // Unparseable input formats as 0.00.
        val value = digits.toDoubleOrNull() ?: 0.0
        val formatted = value / 100.0
        // Grouping, two decimals, default locale: "123456" shows as "1,234.56" in an English
        // locale.
        val display = String.format("%0,1.2f", formatted)

        return TransformedText(AnnotatedString(display), MaskedText(digits, display))
    }
}
