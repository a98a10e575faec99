package app.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.NetworkManager
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model of the outage and streetlight maps: the two page addresses come from the remote
 * feature flags. Empty until the flags are known; an empty address shows the unavailable message.
 */
class MapViewModel(
    val networkManager: NetworkManager,
    val typedPreferences: TypedPreferences,
    val sessionCache: SessionCache,
    private val featuresManager: FeaturesManager
) : ViewModel() {
    val urlFlow = MutableStateFlow("")
    val fallbackFlow = MutableStateFlow("")

    val state: StateFlow<MapViewState> = combine(urlFlow, fallbackFlow) { url, fallbackUrl ->
        MapStateCombiner(url, fallbackUrl).toViewState()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MapViewState("", ""))

    init {
        viewModelScope.launch {
            featuresManager.observe(FeaturesManager.FeatureKey.OutageMapUrl).collect(MapViewModelFirstCollector(this@MapViewModel))
        }
        viewModelScope.launch {
            featuresManager.observe(FeaturesManager.FeatureKey.StreetlightMapUrl).collect(MapViewModelSecondCollector(this@MapViewModel))
        }
    }
}

/** url: the outage (region) map page; fallbackUrl: the streetlight (resort) map page. */
data class MapViewState(val url: String, val fallbackUrl: String)
