package app.billing.navigation

import androidx.navigation.NavHostController
import app.billing.navigation.Screen2

internal class NavActionHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    /**
     * kind picks the action: 0 and 1 have fixed branches, and every other value falls through to
     * the RegistrationLanding branch.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                navController.popBackStack()
            }
            1 -> {
                navController.navigate(Screen2.GuestStartService)
            }
            else -> {
                // Throws IllegalArgumentException naming the route and graph when
                // RegistrationLanding is absent, before anything is popped.
                navController.popBackStack<Screen2.RegistrationLanding>(inclusive = true)
            }
        }
    }
}
