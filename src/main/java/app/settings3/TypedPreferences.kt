/*
 * Gives a typed front over DataStoreManager. Each PreferenceKey object pairs a fixed storage name
 * with its value type, so observe and put accept only values of that type.
 */
package app.settings3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

class TypedPreferences(private val repository: DataStoreManager) {
    /**
     * Being sealed, the set of keys is closed. T ties the DataStore key's type to the value type
     * checked at compile time.
     */
    sealed class PreferenceKey<T>(val key: Preferences.Key<T>) {
        data object TermsAccepted : PreferenceKey<Boolean>(booleanPreferencesKey("TERMS_ACCEPTED"))

        data object IsMaintenanceOverridden : PreferenceKey<Boolean>(booleanPreferencesKey("MAINT_OVERRIDE"))

        data object BillingStateOverride : PreferenceKey<Int>(intPreferencesKey("BILLING_STATE_OVERRIDE"))

        data object ServiceEnvironment : PreferenceKey<String>(stringPreferencesKey("SERVICE_ENVIRONMENT"))

        data object MaintenanceOverrides : PreferenceKey<String>(stringPreferencesKey("MAINT_OVERRIDES"))

        data object ProjectPrefix : PreferenceKey<String>(stringPreferencesKey("PROJECT_PREFIX"))
    }

    /**
     * Emits null while the key is absent, and re-emits only when this key's own value changes.
     */
    fun <T> observe(key: PreferenceKey<T>): Flow<T?> = repository.getData(key.key)

    suspend fun <T> put(key: PreferenceKey<T>, value: T) = repository.setData(key.key, value)
}
