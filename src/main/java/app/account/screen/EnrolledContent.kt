/*
 * Compose body of the enrolled screen. It reads the current UI state and remembers an
 * EnrolledActionHandler of kind 0 that is keyed on the four navigation callbacks and the view
 * model. It then renders AccountScreenContent.AccountContent with that state and handler.
 */
package app.account.screen

import app.compose.runtime.ComposeScope
import app.compose.runtime.MutableStateHolder

internal class EnrolledContent(
    private val navigateUp: () -> Unit,
    private val navigateContactUs: () -> Unit,
    private val navigateFAQs: () -> Unit,
    private val navigateNotifications: () -> Unit,
    private val viewModel: BudgetBillingEnrolledViewModel,
    private val uiState: MutableStateHolder<BudgetEnrolledUiState>,
) : Function2<ComposeScope, Int, Unit> {
    override fun invoke(p1: ComposeScope, p2: Int) {
        if (p2 and 3 != 2 || !p1.skipping) {
            val value = uiState.value
            // The replace group scopes the remembered handler. endReplaceGroup must close it on
            // this path.
            p1.startReplaceGroup(-1960484155)
            // This uses `or` instead of `||`, so every changed check runs each time even after one
            // is true.
            val changed = p1.changedInstance(navigateUp) or p1.changedInstance(navigateContactUs) or
                p1.changedInstance(navigateFAQs) or p1.changedInstance(navigateNotifications) or
                p1.changed(viewModel)
            var actionHandler = p1.rememberedValue()
            // The handler is rebuilt when any input changed or when nothing has been remembered
            // yet. Otherwise the same instance is reused across recompositions.
            if (changed || actionHandler === ComposeScope.Empty) {
                actionHandler = EnrolledActionHandler(
                    navigateUp,
                    navigateContactUs,
                    navigateFAQs,
                    navigateNotifications,
                    viewModel,
                    0
                )
                p1.updateRememberedValue(actionHandler)
            }
            p1.endReplaceGroup()
            // This cast is unchecked. It holds because kind 0 expects a BudgetNavAction argument.
            AccountScreenContent.AccountContent(
                uiState = value,
                actionHandler = actionHandler as (BudgetNavAction) -> Unit,
                composer = p1,
                changed = 0
            )
        } else p1.skipToGroupEnd()
    }
}
