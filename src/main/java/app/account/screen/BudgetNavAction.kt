package app.account.screen

sealed class BudgetNavAction {
    data object NavigateUp : BudgetNavAction()
    data object NavigateContactUs : BudgetNavAction()
    data object NavigateFAQs : BudgetNavAction()
    data object NavigateNotifications : BudgetNavAction()
    /**
     * EnrolledActionHandler sends this to the view model through its else branch.
     */
    data object Unenroll : BudgetNavAction()
}
