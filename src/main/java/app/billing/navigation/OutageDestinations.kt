package app.billing.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.outage.ui.OutageRoute

// The guest outage destinations of the signed-out graph: find the account (GuestIdentityVerification),
// then its outage status, from which an outage is reported or the map opened.

/** The outage status of the account the guest found. */
@Composable
fun GuestOutageStatusScreen(navController: NavHostController) {
    OutageRoute(
        navigateUp = { navController.popBackStack() },
        navigateReport = { navController.navigate(Screen2.CydeFenReport) },
        navigateMap = { navController.navigate(UnauthRoute.GuestMap) },
        viewModel = hiltViewModel(),
    )
}
