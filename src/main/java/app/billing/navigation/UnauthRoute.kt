/*
 * Lists the keys that the signed-out composables navigate to. @Serializable lets Navigation
 * Compose turn each object or data class into a route. The splash leads to Login, and the guest
 * menu's actions reach GuestMap, DetailedMap, GuestIdentityVerification, StartService, MoveService
 * and WebLink.
 */
package app.billing.navigation

import kotlinx.serialization.Serializable

/**
 * The destinations of the signed-out navigation graph. Each is a type-safe route; AccountReady
 * carries the registration code of its deep link.
 */
@Serializable
sealed class UnauthRoute {
    @Serializable
    data object Splash : UnauthRoute()

    /**
     * guid defaults to null, so the route can be built without a code. AccountReadyScreen reads it
     * back from the entry's arguments under this property's name.
     */
    @Serializable
    data class AccountReady(val guid: String? = null) : UnauthRoute()

    @Serializable
    data object Login : UnauthRoute()

    @Serializable
    data object Register : UnauthRoute()

    @Serializable
    data object ForgotPassword : UnauthRoute()

    @Serializable
    data object IdentityVerification : UnauthRoute()

    @Serializable
    data object RegistrationTwoFactor : UnauthRoute()

    @Serializable
    data object CreateUsername : UnauthRoute()

    @Serializable
    data object CreateAccount : UnauthRoute()

    @Serializable
    data object Help : UnauthRoute()

    @Serializable
    data object GuestMap : UnauthRoute()

    @Serializable
    data object DetailedMap : UnauthRoute()

    @Serializable
    data object GuestSignInRegister : UnauthRoute()

    @Serializable
    data object GuestIdentityVerification : UnauthRoute()

    @Serializable
    data object SendVerificationCode : UnauthRoute()

    @Serializable
    data object GuestHome : UnauthRoute()

    @Serializable
    data object StartService : UnauthRoute()

    @Serializable
    data object MoveService : UnauthRoute()

    @Serializable
    data object WebLink : UnauthRoute()
}
