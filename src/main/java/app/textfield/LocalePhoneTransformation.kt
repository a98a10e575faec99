package app.textfield

import java.util.Locale

/**
 * The default locale is read once, when the instance is constructed.
 */
class LocalePhoneTransformation(val defaultLocale: Locale = Locale.getDefault()) :
    PhoneNumberTransformation()

/** The phone number formatting of the device's locale, kept across recompositions. */
@androidx.compose.runtime.Composable
fun rememberPhoneNumberTransformation(): LocalePhoneTransformation =
    androidx.compose.runtime.remember { LocalePhoneTransformation() }
