package app.account.screen

sealed class BudgetNavAction {
    data object NavigateUp : BudgetNavAction()
    data object NavigateContactUs : BudgetNavAction()
    data object NavigateFAQs : BudgetNavAction()
    data object NavigateNotifications : BudgetNavAction()
    /** Asks for a due date extension; the view model handles it. */
    data object RequestExtension : BudgetNavAction()
    /**
     * EnrolledActionHandler sends this to the view model through its else branch.
     */
    data object Unenroll : BudgetNavAction()
}
