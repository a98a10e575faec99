package resources

import app.model.AlertSetting
import app.model.StormAlert
import com.draratix.mobile.service.entity.AlertLanguageEntity
import com.draratix.mobile.service.entity.AlertPreferencesEntity
import com.draratix.mobile.service.entity.UpdatesEntity
import java.util.ArrayList
import store.NotificationMessage

/** The alerts side of the callback API: alert preferences, the updates and storm notice, push registration, stored messages. */
interface PaperlessService {
    /** Reads the push messages stored for the given accounts, off the main thread. */
    fun runAsync(data: ArrayList<*>?, callback: Callback<ArrayList<NotificationMessage>>?)

    /** The storm notice among the company's updates; null when there is none. */
    fun fetchUpdates(callback: Callback<StormAlert>?)

    fun fetchAlerts(accountId: String, callback: Callback<AlertPreferencesEntity>?)

    /** Registers this device's push token for the signed-in user. */
    fun startLogin(userName: String, token: String)

    fun setAccountLanguage(accountId: String, language: String?, callback: Callback<Any>?)

    /** The company's updates. */
    fun fetchPaymentMethods(callback: Callback<List<UpdatesEntity.Result>>?)

    fun saveAlertPreferences(accountId: String, alertPreferences: List<AlertSetting?>, callback: Callback<List<AlertSetting>>?)

    /** The language of the account's text alerts. */
    fun fetchScheduledPayments(accountId: String, callback: Callback<AlertLanguageEntity>?)
}
