package app.registration.picker

/**
 * Results of the account picker screen.
 */
sealed class NavigationResult {
    /** Navigates up from the account picker. */
    data object NavigateUp : NavigationResult()

    /** Selects the account with the given [aUID]. */
    data class SelectAccount(
        val aUID: String
    ) : NavigationResult()

    /** Continues from the account picker. */
    data object Continue : NavigationResult()
}
