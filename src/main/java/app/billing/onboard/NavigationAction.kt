/*
 * User actions that the onboarding screen passes to submitAction.
 */
package app.billing.onboard

sealed class NavigationAction {
    data object Continue : NavigationAction()
    data object NavigateUp : NavigationAction()
}
