/*
 * Implements PaperlessService with notification and alert preference calls. Most methods enqueue a
 * BillingApi request and pass the reply to the callback through ReplyRelay, sometimes with a
 * mapping. fetchUpdates instead uses ResponseCallback with type 0 to pull out a storm notice.
 * runAsync is the one local read: it looks up stored notification messages for a list of accounts
 * on a new thread and delivers them on the main looper.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.di.AppConfig
import app.model.AlertSetting
import app.model.StormAlert
import boolhash.BoolHash
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.model.database.AppDatabase
import com.draratix.mobile.service.entity.AlertLanguageEntity
import com.draratix.mobile.service.entity.AlertPreferencesEntity
import com.draratix.mobile.service.entity.UpdatesEntity
import common.Result
import resources.Callback
import resources.PaperlessService
import store.NotificationMessage
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Repository for preferences and alert operations.
 */
class PreferencesRepository : PaperlessService {

    override fun runAsync(data: ArrayList<*>?, callback: Callback<ArrayList<NotificationMessage>>?) {
        // Every call starts a new thread for the query and returns right away; at most 999 ids (SQLite's limit).
        thread {
            // Every element must be a model.Account; otherwise the cast throws on the worker
            // thread and no result is delivered. A null list gives an empty id array.
            val ids = data.orEmpty().map { (it as model.Account).accountNumber }.take(999).toTypedArray()
            val messages = AppDatabase.getInstance(DraratixMobileApplication.getInstance()).getPaymentDao().findByIds(ids)
            // The Result carries the messages with no error, and the main-looper Handler is handed
            // to BoolHash.deliver along with it.
            BoolHash.deliver(callback, Result(messages, null), Handler(Looper.getMainLooper()))
        }
    }

    override fun fetchUpdates(callback: Callback<StormAlert>?) {
        // ResponseCallback type 0 reads the reply as UpdatesEntity and delivers only the first
        // Storm entry, or null.
        BillingApi.api.getAlertUpdates(AppConfig.flavor.code)
            .enqueue(ResponseCallback(callback, 0))
    }

    override fun fetchAlerts(accountId: String, callback: Callback<AlertPreferencesEntity>?) {
        BillingApi.api.getPushNotificationPreferences(accountId)
            .enqueue(ReplyRelay(callback))
    }

    override fun startLogin(userName: String, token: String) {
        // This method hands nothing back to the caller.
        BillingApi.api.registerForNotifications(mapOf("username" to userName, "token" to token)).enqueue(ReplyRelay<Any>(null))
    }

    override fun setAccountLanguage(
        accountId: String,
        language: String?,
        callback: Callback<Any>?
    ) {
        // A null language is kept in the map. The relay's body is cast to Map<String, String> to
        // fit the request.
        val prefs = mapOf("language" to language)
        BillingApi.api.updateAlertPreferencePushNotifications(accountId, ReplyRelay.body(prefs) as Map<String, String>)
            .enqueue(ReplyRelay(callback))
    }

    override fun fetchPaymentMethods(callback: Callback<List<UpdatesEntity.Result>>?) {
        // Hits the same updates request as fetchUpdates, but the response is read by
        // its whole list instead of ResponseCallback's storm notice.
        BillingApi.api.getAlertUpdates(AppConfig.flavor.code)
            .enqueue(ReplyRelay(callback) { it.results })
    }

    override fun saveAlertPreferences(
        accountId: String,
        alertPreferences: List<AlertSetting?>,
        callback: Callback<List<AlertSetting>>?
    ) {
        // Null entries are dropped, and each kept setting is sent with the fixed channel "push".
        // Example: [a, null, b] sends two preferences.
        val preferences = ArrayList<AlertPreferencesEntity.AlertPreference>()
        for (pref in alertPreferences) {
            if (pref != null) {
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
        // The callback gets the list the server sends back, rebuilt as AlertSetting values, not
        // the list that was passed in.
        BillingApi.api.updateAlertPreferences(accountId, entity)
            .enqueue(ReplyRelay(callback) { reply -> reply.alertPreferences.map { AlertSetting(it.programName, it.daysPrior, it.alertThreshold, it.isActive) } })
    }

    override fun fetchScheduledPayments(accountId: String, callback: Callback<AlertLanguageEntity>?) {
        // The AlertLanguageEntity reply is passed on unmapped.
        BillingApi.api.getAlertAccounts(accountId)
            .enqueue(ReplyRelay(callback))
    }
}
