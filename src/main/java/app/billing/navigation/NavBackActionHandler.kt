package app.billing.navigation

import app.billing.navigation.Screen2

internal class NavBackActionHandler(
    private val navController: x2.k_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        var message: String
        // Here kind 1 is the checked RegistrationLanding branch, while any other non-zero kind
        // calls p with RegistrationLanding directly, without that check.
        when (kind) {
            0 -> {
                navController.q()
            }
            1 -> {
                val rawResId = B2.i_2.b(Screen2.RegistrationLanding.serializer())
                if (x2.k_2.e(rawResId, navController.i(), true) == null) {
                    message = "Destination with route " + Screen2.RegistrationLanding::class.simpleName + " cannot be found in navigation graph " + navController.i()
                    throw IllegalArgumentException(message.toString())
                }
                navController.s(rawResId, true)
            }
            else -> {
                x2.k_2.p(navController, Screen2.RegistrationLanding, null, 6)
            }
        }
    }
}
