package resources

import android.content.Context
import app.prefs.PreferenceRepository
import app.settings.ProjectPrefix

/**
 * The signed-in user's stored app state: counters and choices kept across launches, and the
 * project prefix the sign-in policies use.
 */
class AppServices(context: Context, private val preferenceRepository: PreferenceRepository) {
    private val preferences = context.getSharedPreferences("app_services", Context.MODE_PRIVATE)

    /** The id analytics knows the user by; empty while none is stored. */
    var analyticsUserId: String
        get() = preferences.getString("analytics_user_id", "") ?: ""
        set(value) = preferences.edit().putString("analytics_user_id", value).apply()

    var customerId: String
        get() = preferences.getString("customer_id", "") ?: ""
        set(value) = preferences.edit().putString("customer_id", value).apply()

    var loginCount: Int
        get() = preferences.getInt("login_count", 0)
        set(value) = preferences.edit().putInt("login_count", value).apply()

    /** When the two-step verification prompt was last shown, in milliseconds; 0 if never. */
    var securityPromptTime: Long
        get() = preferences.getLong("security_prompt_time", 0L)
        set(value) = preferences.edit().putLong("security_prompt_time", value).apply()

    /** How many bill PDFs the user has opened. */
    var pdfOpenCount: Int
        get() = preferences.getInt("pdf_open_count", 0)
        set(value) = preferences.edit().putInt("pdf_open_count", value).apply()

    var scheduledPaymentCount: Int
        get() = preferences.getInt("scheduled_payment_count", 0)
        set(value) = preferences.edit().putInt("scheduled_payment_count", value).apply()

    /** When the user was last asked for a valid mobile phone, in milliseconds; 0 if never. */
    var lastPromptTime: Long
        get() = preferences.getLong("last_prompt_time", 0L)
        set(value) = preferences.edit().putLong("last_prompt_time", value).apply()

    /** The home cards in the user's order, comma separated. */
    var homeCards: String
        get() = preferences.getString("home_cards", "") ?: ""
        set(value) = preferences.edit().putString("home_cards", value).apply()

    /** Reads the stored state anew; each value is read from the preferences when asked for, so nothing is held to renew. */
    fun refresh() = Unit

    /** The project prefix of the sign-in policies. */
    fun getConfig(): ProjectPrefix = preferenceRepository.localeFlow().value

    /** Forgets the signed-in user's stored state, as signing out does. */
    fun clear() = preferences.edit().clear().apply()
}
