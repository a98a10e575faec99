package app.billing.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.billing.ineligible.BudgetBillingIneligibleScreen
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.budget.BudgetScreen

/**
 * Composable content for budget billing screen.
 * Delegates to BudgetBillingIneligibleScreen.
 */
@Composable
internal fun BudgetScreenContent(
    budgetViewModel: BudgetScreen,
    actionSupplier: () -> Unit,
    navController: NavController,
) {
    // Each of the two callbacks below is kept between calls and rebuilt only when its inputs
    // change.
    val onNavigate = remember(actionSupplier) { actionSupplier }
    // Rebuilt when either navController or actionSupplier changed, since the action captures
    // both: it opens the payment screen and closes the flow.
    val onUpdatePayment = remember(navController, actionSupplier) {
        {
            val context = navController.context
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.Payment::class.java.simpleName),
                    context,
                    BillingActivity::class.java
                )
            )
            actionSupplier()
        }
    }
    BudgetBillingIneligibleScreen(
        budgetViewModel.accountDetails,
        budgetViewModel.budgetDetails,
        onNavigate,
        onUpdatePayment,
    )
}
