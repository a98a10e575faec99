/*
 * Closed set of actions: three are data-free singletons and two carry a number as a String.
 */
package app.screens

sealed class DialogAction {
    data object CloseErrorDialog : DialogAction()

    data object Continue : DialogAction()

    data object ReloadMaintenance : DialogAction()

    data class UpdateAccountNumber(val number: String) : DialogAction()

    data class UpdatePhoneNumber(val number: String) : DialogAction()
}
