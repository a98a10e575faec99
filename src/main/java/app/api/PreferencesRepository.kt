package app.api

import app.alerts.PreferenceCallback
import app.background.TaskCallback
import app.di.AppConfig
import app.home.AlertsCallback
import app.login.LoginTask
import app.model.AlertSetting
import app.model.StormAlert
import app.peak.PeakCallback
import app.response.CompletionHandler
import app.response.ResponseHandler
import app.service.Callback
import app.service.PaperlessService
import app.tasks.AlertTask
import app.billing.wallet.ServiceResultHandler
import com.draratix.mobile.service.entity.AlertPreferencesEntity
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Repository for preferences and alert operations.
 */
class PreferencesRepository : PaperlessService {

    override fun runAsync(data: ArrayList<*>?, callback: TaskCallback?) {
        // Every call starts a new thread for AlertTask and returns right away.
        thread(block = AlertTask(data, 1, callback))
    }

    override fun fetchUpdates(callback: Callback<StormAlert>?) {
        BillingApi.api.getAlertUpdates(AppConfig.flavor.code)
            .enqueue(ResponseCallback(callback, 0))
    }

    override fun fetchAlerts(accountId: String, callback: AlertsCallback?) {
        BillingApi.api.getPushNotificationPreferences(accountId)
            .enqueue(ResponseHandler(2, callback))
    }

    override fun startLogin(userName: String, token: String) {
        // LoginTask runs on its own new thread. This method hands nothing back to the caller.
        thread(block = LoginTask(userName, 6, token))
    }

    override fun setAccountLanguage(
        accountId: String,
        language: String?,
        callback: PreferenceCallback?
    ) {
        val prefs = mapOf("language" to language)
        BillingApi.api.updateAlertPreferencePushNotifications(accountId, prefs)
            .enqueue(VerificationResponseHandler(callback, 3))
    }

    override fun fetchPaymentMethods(callback: PreferenceCallback?) {
        // Hits the same updates request as fetchUpdates, but the response is read by
        // CompletionHandler instead of ResponseCallback.
        BillingApi.api.getAlertUpdates(AppConfig.flavor.code)
            .enqueue(CompletionHandler(2, callback))
    }

    override fun saveAlertPreferences(
        accountId: String,
        alertPreferences: List<AlertSetting?>,
        callback: Callback<List<AlertSetting>>?
    ) {
        val preferences = ArrayList<AlertPreferencesEntity.AlertPreference>()
        // Null entries are skipped, so the request can hold fewer preferences than were passed in.
        // An empty or all-null input still sends an empty list.
        for (pref in alertPreferences) {
            if (pref != null) {
                // Every preference is sent with the fixed value "push" as its second field.
                preferences.add(
                    AlertPreferencesEntity.AlertPreference(
                        pref.programName,
                        "push",
                        pref.daysPrior,
                        pref.alertThreshold,
                        pref.isActive
                    )
                )
            }
        }
        val entity = AlertPreferencesEntity(preferences)
        BillingApi.api.updateAlertPreferences(accountId, entity)
            .enqueue(AlertPreferencesResponseHandler(callback, 0))
    }

    override fun fetchScheduledPayments(accountId: String, callback: PeakCallback?) {
        BillingApi.api.getPeakDeviceSettings(accountId)
            .enqueue(ServiceResultHandler(3, callback))
    }
}
