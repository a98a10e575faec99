package maintenance

import app.settings.AccountType

/** A signed-in session: the tokens of the token reply and the account claims of the id token. */
data class AuthSession(
    val token: String?,
    val refreshToken: String?,
    val expiresIn: Long,
    val refreshTokenExpiresIn: Long,
    val refreshTokenIssuedAt: Long,
    val tokenType: String,
    val refreshTokenStatus: String,
    val error: String?,
    val errorCode: String?,
    val errorDescription: String,
    val isTemporaryPassword: Boolean,
    val isAccountInactive: Boolean,
    val isPrimaryAccount: Boolean,
    val isLockedPassword: Boolean,
    val isPasswordExpired: Boolean,
    val accountNumber: String,
    val accountType: AccountType,
    val isAutoPayEnabled: Boolean,
    val isEbillEnabled: Boolean,
    val displayName: String?,
    val email: String?,
    /** Two-step verification was turned on in this sign-in (the token's isMfaJustEnabled claim). */
    val twoStepJustEnabled: Boolean = false,
    /** The profile signs in with two-step verification (isMfaEnabled). */
    val twoStepEnabled: Boolean = false,
)
