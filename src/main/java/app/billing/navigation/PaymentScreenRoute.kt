package app.billing.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.payment.BillingHomeScreen

/**
 * The payment destination: pays the bill, or edits the scheduled payment whose stored history
 * item [Screen2.Payment.editItemId] names. Leaving it goes back in the graph, or closes the
 * activity when the payment was its first screen.
 */
@Composable
fun PaymentScreenRoute(navController: NavController, entry: NavBackStackEntry) {
    val editId = entry.toRoute<Screen2.Payment>().editItemId
    val context = LocalContext.current
    val termsTitle = stringResource(2132019186)
    val termsUrl = stringResource(2132019187)
    BillingHomeScreen(
        title = editId.orEmpty(),
        navigateUp = { if (!navController.popBackStack()) (context as? Activity)?.finish() },
        // The home, bill and history screens reload on these broadcasts.
        updateRootScreens = {
            val broadcasts = LocalBroadcastManager.getInstance(context)
            broadcasts.sendBroadcast(Intent("payment-updated"))
            broadcasts.sendBroadcast(Intent("new-payment-updated"))
            broadcasts.sendBroadcast(Intent("payment-history-updated"))
        },
        viewTerms = { navController.navigate(Screen2.PaymentTerms(termsTitle, termsUrl)) },
        navigateContactUs = { navController.navigate(Screen2.ContactUs) },
        navigateAssistance = { navController.navigate(Screen2.ContactUs) },
        navigateAutopay = {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.launch_autopay)
            navController.navigate(Screen2.AutoPay)
        },
        navigatePaperless = { },
    )
}
