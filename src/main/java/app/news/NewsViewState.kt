package app.news

import app.textfield.UiText
import data.UpdateEntry

data class NewsViewState(
    val isRefreshing: Boolean = false,
    val error: UiText = UiText.Empty,
    val updates: List<UpdateEntry> = emptyList()
) {
    companion object {
        /**
         * Not refreshing, no error, no updates; shown until combine first emits.
         */
        val DEFAULT = NewsViewState()
    }
}
