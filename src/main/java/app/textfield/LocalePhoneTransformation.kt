package app.textfield

import java.util.Locale

/**
 * The default locale is read once, when the instance is constructed.
 */
class LocalePhoneTransformation(val defaultLocale: Locale = Locale.getDefault()) :
    PhoneNumberTransformation()
