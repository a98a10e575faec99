package app.ui.contact

import app.model.MaintenanceResponse
import app.ui2.ListenableViewModel
import resources.ApiService
import resources.Callback
import resources.ResourceProvider

/**
 * The maintenance screen's state: the status check's reply it was opened with, checked again on
 * request. Property 510 tells a new reply (the screen closes once it is no longer active), 480 the
 * loading flag.
 */
class MaintenanceViewModel : ListenableViewModel() {
    @JvmField var apiService: ApiService? = null
    @JvmField var resourceProvider: ResourceProvider? = null

    @JvmField var response: MaintenanceResponse? = null

    var maintenanceResponse: MaintenanceResponse?
        get() = response
        set(value) { response = value }

    @JvmField var loading = false

    var isLoading: Boolean
        get() = loading
        set(value) { loading = value }

    /** The user has asked to check again. */
    @JvmField var dismissed = false

    /** Runs the status check, with the loading flag up until the reply reaches [callback]. */
    @JvmField val executor = StatusCheck(this)

    class StatusCheck(private val model: MaintenanceViewModel) {
        fun post(callback: Callback<MaintenanceResponse>) {
            model.loading = true
            model.notifyPropertyChanged(480)
            model.apiService!!.checkStatus(callback)
        }
    }
}
