package app.billing.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.account.ui.AccountRoute
import com.draratix.mobile.ui.billing.budget.BudgetScreen

/**
 * Composable body for the budget overview (the enrollment of an eligible account). Its continue
 * and error callbacks depend only on the NavController; [onBack] closes the flow. The view model's
 * account and budget billing pass straight through.
 */
@Composable
fun BudgetOverviewRoute(
    navController: NavController,
    budgetViewModel: BudgetScreen,
    onBack: () -> Unit,
) {
    // An enrollment that went through shows the confirmation in place of this screen.
    val onDetails = remember(navController) {
        {
            navController.navigate(Screen2.BudgetBillConfirmation) {
                popUpTo(Screen2.BudgetBillOnboardingLanding) { inclusive = true }
            }
        }
    }
    val onSummary = remember(navController) { { navController.navigate(Screen2.BudgetBillError) } }
    // Read on every composition, so the screen always receives the current state rather than a
    // remembered one.
    val model = budgetViewModel
    AccountRoute(onBack, onDetails, onSummary, model.accountDetails, model.budgetDetails)
}
