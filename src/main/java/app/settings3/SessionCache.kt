/*
 * Keeps the access token, refresh token, expiry deadlines and account feature map in memory,
 * backed by the preference repository. Expiries are stored as absolute epoch-millisecond deadlines
 * computed from a duration. getToken reloads from the repository when the in-memory token is
 * missing or expired. hasValidSession treats either a live token or an unexpired session as valid.
 */
package app.settings3

import billing.AccountDetailsOptions
import app.prefs.PreferenceRepository
import java.util.Date

class SessionCache(private val preferenceRepository: PreferenceRepository) {

    var cachedToken: String? = null
    var cachedRefreshToken: String? = preferenceRepository.getRefreshToken()
    private var tokenExpiry: Long = preferenceRepository.getTokenExpiry()
    private var sessionExpiry: Long = preferenceRepository.getSessionExpiry()
    var features: Map<String, AccountDetailsOptions> = emptyMap()
        private set

    fun hasValidSession(): Boolean {
        return getToken() != null || sessionExpiry > Date().time
    }

    fun getToken(): String? {
        // This fast path uses only the in-memory token and deadline, without touching the
        // repository.
        if (cachedToken != null && tokenExpiry > Date().time) {
            return cachedToken
        }
        val time = Date().time
        // The persisted deadline decides here, not the field. Once it has passed, the stored token
        // is cleared, and setTokenExpiry(0L) sets the deadline to the current time rather than to
        // zero.
        if (time > preferenceRepository.getTokenExpiry()) {
            cachedToken = null
            preferenceRepository.setToken(null)
            setTokenExpiry(0L)
        } else {
            cachedToken = preferenceRepository.getToken()
        }
        return cachedToken
    }

    @Synchronized
    fun getFeature(): AccountDetailsOptions? {
        return features[preferenceRepository.getSelectedKey()]
    }

    fun setFeatures(features: Map<String, AccountDetailsOptions>) {
        this.features = features
        val env = preferenceRepository.getSelectedKey()
        // If no key is selected, or the selected key is not in the new map, the first entry's
        // account number becomes the selection. An empty map sets the selection to null.
        if (env.isNullOrBlank() || !features.keys.contains(preferenceRepository.getSelectedKey())) {
            preferenceRepository.setSelectedKey(features.values.firstOrNull()?.accountNumber)
        }
    }

    fun setTokenExpiry(durationMillis: Long) {
        // Example: a duration of 3600000 called at time t gives the deadline t + 3600000 ms.
        tokenExpiry = Date().time + durationMillis
        preferenceRepository.setTokenExpiry(tokenExpiry)
    }

    fun setSessionExpiry(durationMillis: Long) {
        sessionExpiry = Date().time + durationMillis
        preferenceRepository.setSessionExpiry(sessionExpiry)
    }

    fun setToken(token: String?) {
        cachedToken = token
        preferenceRepository.setToken(token)
    }

    fun setRefreshToken(token: String?) = preferenceRepository.setRefreshToken(token)

    fun setLocale(locale: String) = preferenceRepository.setLocale(locale)

    fun setSessionData(data: String) = preferenceRepository.setSessionData(data)
}
