package navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.billing.navigation.LaunchAutopayRoute
import app.billing.navigation.NavRoute
import app.billing.navigation.PaymentScreenRoute
import app.billing.navigation.PaymentTermsRoute
import app.billing.navigation.Screen2
import com.draratix.mobile.DraratixMobileApplication

/**
 * Builds a navigation graph for its host, picked by [kind]; kind 3 is the billing graph of
 * BillingActivity, which other screens open by deep link (the app's base URL followed by the
 * route's name, as in "/Payment?editItemId=...").
 */
class HomeViewState(
    private val navController: NavHostController,
    private val kind: Int,
    private val host: Any?,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            else -> builder.navigation<NavRoute.Billing>(startDestination = Screen2.Payment()) {
                val base = DraratixMobileApplication.deepLinkBaseUrl
                composable<Screen2.Payment>(
                    deepLinks = listOf(navDeepLink<Screen2.Payment>(basePath = "$base/${Screen2.Payment::class.java.simpleName}")),
                ) { entry -> PaymentScreenRoute(navController, entry) }
                composable<Screen2.AutoPay>(
                    deepLinks = listOf(navDeepLink<Screen2.AutoPay>(basePath = "$base/${Screen2.AutoPay::class.java.simpleName}")),
                ) { LaunchAutopayRoute(navController) }
                composable<Screen2.PaymentTerms> { entry -> PaymentTermsRoute(navController, entry.toRoute()) }
            }
        }
    }
}
