package app.billing.navigation

import androidx.navigation.NavHostController
import app.billing.navigation.Screen2

internal class NavBackActionHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Here kind 1 is the checked RegistrationLanding branch, while any other non-zero kind
        // navigates to RegistrationLanding directly, without that check.
        when (kind) {
            0 -> {
                navController.popBackStack()
            }
            1 -> {
                navController.popBackStack<Screen2.RegistrationLanding>(inclusive = true)
            }
            else -> {
                navController.navigate(Screen2.RegistrationLanding)
            }
        }
    }
}
