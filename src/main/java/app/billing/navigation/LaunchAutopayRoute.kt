package app.billing.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.billing.autopay.AutoPayHost

/**
 * The AutoPay destination. Leaving it goes back in the graph, or closes the activity with
 * RESULT_OK when AutoPay changed.
 */
@Composable
fun LaunchAutopayRoute(navController: NavController) {
    val context = LocalContext.current
    val termsTitle = stringResource(2132019186)
    val termsUrl = stringResource(2132019187)
    AutoPayHost(
        navigateUp = { changed ->
            (context as? Activity)?.setResult(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            if (!navController.popBackStack()) (context as? Activity)?.finish()
        },
        navigateTerms = { navController.navigate(Screen2.PaymentTerms(termsTitle, termsUrl)) },
    )
}
