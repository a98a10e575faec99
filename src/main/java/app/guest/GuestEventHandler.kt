/*
 * Turns each guest navigation event into a call to the matching callback from the constructor.
 * Because the class is itself a (GuestNavigationEvent) -> Unit, it can be passed anywhere an event
 * lambda is expected. Each listed event maps to exactly one callback.
 */
package app.guest

/**
 * Callbacks are stored as given and run synchronously on the caller's thread, and nothing filters
 * repeats. Two identical events therefore call the callback twice.
 */
class GuestEventHandler(
    private val onNavigateUp: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onOutageReport: () -> Unit,
    private val onOutageStatus: () -> Unit,
    private val onOutageMap: () -> Unit,
    private val onOutageStreetLight: () -> Unit,
    private val onStartService: () -> Unit,
    private val onMoveService: () -> Unit,
    private val onNews: () -> Unit,
    private val onContactUs: () -> Unit,
    private val onBillingVideos: () -> Unit,
    private val onTerms: () -> Unit,
    private val viewModel: GuestViewModel,
) : (GuestNavigationEvent) -> Unit {

    /**
     * Runs one callback per event and returns nothing. Any event not listed falls to the else
     * branch and is ignored.
     */
    override fun invoke(it: GuestNavigationEvent) {
        when (it) {
            GuestNavigationEvent.NavigateUp -> onNavigateUp.invoke()
            GuestNavigationEvent.OpenSignIn -> onSignIn.invoke()
            GuestNavigationEvent.OpenOutageReport -> onOutageReport.invoke()
            GuestNavigationEvent.OpenOutageStatus -> onOutageStatus.invoke()
            GuestNavigationEvent.OpenOutageMap -> onOutageMap.invoke()
            GuestNavigationEvent.OpenOutageStreetLight -> onOutageStreetLight.invoke()
            GuestNavigationEvent.OpenStartService -> onStartService.invoke()
            GuestNavigationEvent.OpenMoveService -> onMoveService.invoke()
            GuestNavigationEvent.OpenNews -> onNews.invoke()
            GuestNavigationEvent.OpenContactUs -> onContactUs.invoke()
            GuestNavigationEvent.OpenBillingVideos -> onBillingVideos.invoke()
            GuestNavigationEvent.OpenTerms -> onTerms.invoke()
            else -> Unit
        }
    }
}
