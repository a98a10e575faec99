package app.billing.navigation

import app.billing.navigation.Screen2

internal class NavActionHandler(
    private val navController: x2.k_2,
    private val kind: Int,
) : () -> Unit {
    /**
     * kind picks the action: 0 and 1 have fixed branches, and every other value falls through to
     * the RegistrationLanding branch.
     */
    override fun invoke() {
        var message: String
        when (kind) {
            0 -> {
                navController.q()
            }
            1 -> {
                x2.k_2.p(navController, Screen2.GuestStartService, null, 6)
            }
            else -> {
                val rawResId = B2.i_2.b(Screen2.RegistrationLanding.serializer())
                // Throws IllegalArgumentException naming the route and graph when
                // RegistrationLanding is absent, before s is ever called.
                if (x2.k_2.e(rawResId, navController.i(), true) == null) {
                    message = "Destination with route " + Screen2.RegistrationLanding::class.simpleName + " cannot be found in navigation graph " + navController.i()
                    throw IllegalArgumentException(message.toString())
                }
                navController.s(rawResId, true)
            }
        }
    }
}
