package app.registration.validate

/**
 * The ways to verify an account for registration: phone and tax id, account number and tax id,
 * account number and billing ZIP. The screen reads the ordinals, so the order is fixed.
 */
enum class ValidationType {
    PHONE_SSN,
    ACCT_SSN,
    ACCT_ZIP
}
