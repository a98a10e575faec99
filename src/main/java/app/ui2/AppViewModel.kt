/*
 * Publishes the current maintenance overrides, which come from one of two sources. One is an
 * in-memory cache of expiring entries keyed by class; the other is a pair of preference streams.
 * While the override preference is on, overrides decoded from the preference JSON are published,
 * and putMaintenance only stores its value without publishing it. When the override preference is
 * off, the unexpired cached entry is published instead. loading mirrors the override flag.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings3.FeaturesManager
import app.settings3.TypedPreferences
import app.settings3.TypedPreferences.PreferenceKey
import app.util.combine.orFalse
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import maintenance.MaintenanceOverrides
import kotlinx.serialization.json.Json
import java.time.Instant

class AppViewModel(private val repository: TypedPreferences, val featureFlags: FeaturesManager) : ViewModel() {

    /**
     * An expired entry is replaced by null on lookup rather than removed.
     */
    private val cache = mutableMapOf<KClass<*>, ExpiringState?>()

    private val maintenanceState: MutableStateFlow<MaintenanceOverrides?>
    val maintenance: StateFlow<MaintenanceOverrides?>
    val loading: MutableStateFlow<Boolean>

    init {
        // The cache is still empty at this point, so the initial value is always null.
        val maintenance: MaintenanceOverrides? = (findValidMaintenance(ExpiringState.Maintenance::class) as ExpiringState.Maintenance?)?.value
        maintenanceState = MutableStateFlow(maintenance)
        this.maintenance = maintenanceState.asStateFlow()
        loading = MutableStateFlow(false)
        viewModelScope.launch {
            // This fires on every change to either preference. A null flag counts as false, and
            // JSON whose decoding throws IllegalArgumentException yields null overrides.
            combine(
                repository.observe(PreferenceKey.IsMaintenanceOverridden),
                repository.observe(PreferenceKey.MaintenanceOverrides)
            ) { overrideEnabled, maintenanceJson ->
                Pair(
                    overrideEnabled.orFalse(),
                    maintenanceJson?.let { try { Json.decodeFromString<MaintenanceOverrides>(it) } catch (e: IllegalArgumentException) { null } }
                )
            }.collect { (overrideEnabled, overrides) ->
                loading.value = overrideEnabled
                if (overrideEnabled) {
                    maintenanceState.value = overrides
                } else {
                    // When the override is switched off, this falls back to the cached entry, or
                    // null if it has expired.
                    maintenanceState.value = (findValidMaintenance(ExpiringState.Maintenance::class) as ExpiringState.Maintenance?)?.value
                }
            }
        }
    }

    /**
     * An entry is returned only while createdAt plus timeToLive is after now. For example, one
     * created at t with a 5-minute lifetime is valid until t+5min. It must also be an instance of
     * kClass.
     */
    fun findValidMaintenance(kClass: KClass<*>): ExpiringState? {
        val resource = cache[kClass]
        if (resource != null) {
            val expiration = resource.createdAt.plus(resource.timeToLive)
            if (expiration.isAfter(Instant.now())) {
                if (kClass.isInstance(resource)) {
                    return resource
                }
            } else {
                cache[kClass] = null
            }
        }
        return null
    }

    fun putMaintenance(state: ExpiringState.Maintenance) {
        cache[ExpiringState.Maintenance::class] = state
        // While the override is active, the entry is cached but not shown. The collector re-reads
        // it when the override turns off.
        if (loading.value.not()) {
            maintenanceState.value = state.value
        }
    }
}
