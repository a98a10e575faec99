package app.prefs

import android.app.Application
import android.content.Context
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.EnumSettingFlow
import app.settings3.TypedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The app's stored settings: the session values (tokens and their expiries) in shared preferences,
 * and the service environment and project prefix, kept in state flows and saved to the typed
 * preferences whenever they change.
 */
class PreferenceRepository(application: Application, val settings: TypedPreferences) {
    private val preferences = application.getSharedPreferences("draratix_session", Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val serviceEnvironmentState: MutableStateFlow<ServiceEnvironment> = MutableStateFlow(ServiceEnvironment.PRODUCTION)
    val projectPrefixState: MutableStateFlow<ProjectPrefix> = MutableStateFlow(ProjectPrefix.NONE)

    init {
        // The environment always starts at production; the prefix is loaded from the settings,
        // NONE when none is stored.
        val loading = scope.launch {
            serviceEnvironmentState.value = ServiceEnvironment.PRODUCTION
            projectPrefixState.value =
                EnumSettingFlow(settings.observe(TypedPreferences.PreferenceKey.ProjectPrefix)).firstOrNull() ?: ProjectPrefix.NONE
        }
        // Every value of either flow is written back, the current one first.
        scope.launch {
            serviceEnvironmentState.collect { settings.put(TypedPreferences.PreferenceKey.ServiceEnvironment, it.name) }
        }
        scope.launch {
            loading.join()
            projectPrefixState.collect { settings.put(TypedPreferences.PreferenceKey.ProjectPrefix, it.name) }
        }
    }

    /** The store itself, for values that the legacy repositories keep under their own keys. */
    fun sharedPreferences(): android.content.SharedPreferences = preferences

    /** Whether the user has Peak Rewards on (the thermostat screens' switch). */
    var peakRewardsEnabled: Boolean
        get() = preferences.getBoolean("peak_rewards_enabled", false)
        set(value) = preferences.edit().putBoolean("peak_rewards_enabled", value).apply()

    fun environmentFlow(): StateFlow<ServiceEnvironment> = serviceEnvironmentState

    fun localeFlow(): StateFlow<ProjectPrefix> = projectPrefixState

    fun getToken(): String? = preferences.getString(TOKEN, null)

    fun setToken(token: String?) = preferences.edit().putString(TOKEN, token).apply()

    fun getTokenExpiry(): Long = preferences.getLong(TOKEN_EXPIRY, 0L)

    fun setTokenExpiry(expiry: Long) = preferences.edit().putLong(TOKEN_EXPIRY, expiry).apply()

    fun getSessionExpiry(): Long = preferences.getLong(SESSION_EXPIRY, 0L)

    fun setSessionExpiry(expiry: Long) = preferences.edit().putLong(SESSION_EXPIRY, expiry).apply()

    fun getRefreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    fun setRefreshToken(token: String?) = preferences.edit().putString(REFRESH_TOKEN, token).apply()

    /** The name of the selected account's feature set. */
    fun getSelectedKey(): String? = preferences.getString(SELECTED_KEY, null)

    fun setSelectedKey(key: String?) = preferences.edit().putString(SELECTED_KEY, key).apply()

    fun getLocale(): String = preferences.getString(LOCALE, "") ?: ""

    fun setLocale(locale: String) = preferences.edit().putString(LOCALE, locale).apply()

    /** The number of the account the app shows; null until one is chosen. */
    fun getDefaultAccount(): String? = preferences.getString(DEFAULT_ACCOUNT, null)

    fun setDefaultAccount(accountNumber: String?) = preferences.edit().putString(DEFAULT_ACCOUNT, accountNumber).apply()

    fun getSessionData(): String = preferences.getString(SESSION_DATA, "") ?: ""

    fun setSessionData(data: String) = preferences.edit().putString(SESSION_DATA, data).apply()

    private companion object {
        const val TOKEN = "token"
        const val TOKEN_EXPIRY = "token_expiry"
        const val SESSION_EXPIRY = "session_expiry"
        const val REFRESH_TOKEN = "refresh_token"
        const val SELECTED_KEY = "selected_key"
        const val LOCALE = "locale"
        const val SESSION_DATA = "session_data"
        const val DEFAULT_ACCOUNT = "default_account"
    }
}
