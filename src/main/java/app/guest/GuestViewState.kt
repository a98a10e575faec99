package app.guest

/**
 * Which optional rows the guest menu shows. Each one needs a page address from the remote
 * feature flags.
 */
data class GuestViewState(
    val showOutageMap: Boolean = false,
    val showStreetLight: Boolean = false,
    val showBillingVideos: Boolean = false,
)
