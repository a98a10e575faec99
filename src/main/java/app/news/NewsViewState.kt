package app.news

import app.textfield.UiText
import model.OpcoUpdate as UpdateEntry

/**
 * Snapshot of the news screen built by NewsViewModel; DEFAULT seeds the state flow.
 */
data class NewsViewState(
    val isRefreshing: Boolean = false,
    val error: UiText = UiText.EmptyText,
    val updates: List<UpdateEntry> = emptyList()
) {
    companion object {
        val DEFAULT = NewsViewState()
    }
}
