package app.guest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the guest menu. The map and video rows appear once the feature flags name their
 * pages; every flag read blocks, so they are read off the main thread.
 */
class GuestViewModel : ViewModel() {

    private val state = MutableStateFlow(GuestViewState())
    val uiState: StateFlow<GuestViewState> = state.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            state.value = GuestViewState(
                showOutageMap = FeatureFlags.outageMapURL.isNotEmpty(),
                showStreetLight = FeatureFlags.streetlightMapURL.isNotEmpty(),
                showBillingVideos = FeatureFlags.billingVideoURL.isNotEmpty(),
            )
        }
    }
}
