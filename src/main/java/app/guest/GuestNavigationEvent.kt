/*
 * Closed set of destinations the guest screen can request. Each is a singleton object, so a when
 * can match it without arguments and equal events are the same instance.
 */
package app.guest

sealed class GuestNavigationEvent {
    /**
     * A new subtype here needs its own branch in GuestEventHandler, otherwise its else branch
     * drops it silently.
     */
    data object NavigateUp : GuestNavigationEvent()
    data object OpenSignIn : GuestNavigationEvent()
    data object OpenOutageReport : GuestNavigationEvent()
    data object OpenOutageStatus : GuestNavigationEvent()
    data object OpenOutageMap : GuestNavigationEvent()
    data object OpenOutageStreetLight : GuestNavigationEvent()
    data object OpenStartService : GuestNavigationEvent()
    data object OpenMoveService : GuestNavigationEvent()
    data object OpenNews : GuestNavigationEvent()
    data object OpenContactUs : GuestNavigationEvent()
    data object OpenBillingVideos : GuestNavigationEvent()
    data object OpenTerms : GuestNavigationEvent()
}
