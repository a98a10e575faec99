/*
 * Stores a selected account's uid as the search query; other actions change nothing.
 */
package app.registration.picker

fun SubmitActionFunction(action: NavigationResult, viewModel: RegistrationAccountPickerViewModel) {
    if (action is NavigationResult.SelectAccountResult) {
        viewModel.featureViewModel.searchQuery.value = action.accountUid
    }
}
