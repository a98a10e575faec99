package app.outage.ui

/** What the user does on the outage status screen; each leads to another screen. */
sealed interface HomeAction {
    data object NavigateUp : HomeAction

    data object ReportOutage : HomeAction

    data object ViewOutageMap : HomeAction
}
