package app.news

/** What the updates screen asks of its view model. */
sealed class ViewAction {
    /** Pull to refresh: loads the updates again. */
    data object OnRefreshAction : ViewAction()

    /** The up arrow; the screen itself closes. */
    data object NavigateUpAction : ViewAction()
}
