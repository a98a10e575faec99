package app.registration.picker

/**
 * Results of the account picker screen.
 */
sealed class NavigationResult {
    /** Navigates up from the account picker. */
    data object CloseResult : NavigationResult()

    /** Selects the account with the given [accountUid]. */
    data class SelectAccountResult(
        val accountUid: String
    ) : NavigationResult()

    /** Continues from the account picker. */
    data object ContinueResult : NavigationResult()
}
