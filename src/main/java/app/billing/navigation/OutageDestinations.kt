package app.billing.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.cydefen.report.UpNavigationButton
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

/** The outage report for the account the guest found; once it is taken, back to that account's status. */
@Composable
fun GuestOutageReportScreen(navController: NavHostController) {
    UpNavigationButton(
        navigateUp = { navController.popBackStack() },
        navigateStatus = { navController.popBackStack() },
    )
}
