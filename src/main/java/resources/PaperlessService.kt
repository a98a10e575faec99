package resources

import store.NotificationMessage

/** The alerts and paperless calls of the callback API (implemented by app.api.PreferencesRepository). */
interface PaperlessService {
    /** Reads the push notifications stored for [data], a list of accounts, off the main thread; [callback] gets them on the main thread. */
    fun runAsync(data: ArrayList<*>?, callback: Callback<List<NotificationMessage>>?)
}
