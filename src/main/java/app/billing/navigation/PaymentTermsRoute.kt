package app.billing.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.draratix.mobile.ui.common.container.WebviewActivity

/**
 * The payment terms destination: the terms page opens in the web screen under its title, and the
 * graph goes back to the screen that asked for it.
 */
@Composable
fun PaymentTermsRoute(navController: NavController, terms: Screen2.PaymentTerms) {
    val context = LocalContext.current
    LaunchedEffect(terms) {
        context.startActivity(Intent(context, WebviewActivity::class.java)
            .putExtra("activity_title", terms.title).putExtra("webview_url", terms.url))
        navController.popBackStack()
    }
}
