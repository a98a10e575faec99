/*
 * Loads news updates from GetUpdatesUseCase and exposes them to the screen as one NewsViewState
 * flow. Four private state flows hold the loading, first-load, error and list values.
 * refreshUpdates writes them as the use case emits, and state combines them, staying active five
 * seconds after the last subscriber leaves. The first load starts in init, and later ones come
 * through submitAction.
 */
package app.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.usecase.FlowingUseCase.UiState
import app.domain.usecase.UseCase
import app.feature.toErrorMessage
import app.textfield.UiText
import com.draratix.mobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import updates.usecase.GetUpdatesUseCase
import model.OpcoUpdate as UpdateEntry

class NewsViewModel(
    private val repository: GetUpdatesUseCase,
) : ViewModel() {
    /**
     * These are the private sources for state, and only init and refreshUpdates write them.
     */
    private val isLoading = MutableStateFlow(false)
    private val needsRefresh = MutableStateFlow(false)
    private val error = MutableStateFlow<UiText>(UiText.EmptyText)
    private val updates = MutableStateFlow<List<UpdateEntry>>(emptyList())

    // needsRefresh stays true until the first load finishes, so that load is not reported as refreshing.
    val state = combine(
        needsRefresh,
        isLoading,
        error,
        updates,
    ) { needsRefresh, isLoading, error, updates ->
        NewsViewState(
            isRefreshing = isLoading && !needsRefresh,
            error = error,
            updates = updates,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
        initialValue = NewsViewState.DEFAULT,
    )

    init {
        // Set before the first load, so its Loading emission gives isRefreshing = true && !true =
        // false; any result then clears it, and a later refresh shows as refreshing.
        needsRefresh.value = true
        refreshUpdates()
    }

    fun submitAction(action: ViewAction) {
        viewModelScope.launch {
            when (action) {
                ViewAction.OnRefreshAction -> refreshUpdates()
                // Navigating up is not handled here.
                ViewAction.NavigateUpAction -> {}
            }
        }
    }

    private fun refreshUpdates() {
        viewModelScope.launch {
            // Each call starts its own collection of the use case flow with empty params.
            repository.asFlow(UseCase.EmptyParams).collect { value ->
                when (value) {
                    is UiState.Success -> {
                        // A null success value shows as an empty list.
                        updates.value = value.value ?: emptyList()
                        error.value = UiText.EmptyText
                        isLoading.value = false
                        needsRefresh.value = false
                    }

                    is UiState.GenericError -> {
                        error.value = value.error.toErrorMessage()
                        isLoading.value = false
                        needsRefresh.value = false
                    }

                    UiState.NetworkError -> {
                        error.value = UiText.FormattedResource(R.string.text_error_network)
                        isLoading.value = false
                        needsRefresh.value = false
                    }

                    // Loading leaves updates and needsRefresh as they are, so the last list stays
                    // visible.
                    UiState.Loading -> {
                        error.value = UiText.EmptyText
                        isLoading.value = true
                    }
                }
            }
        }
    }
}
