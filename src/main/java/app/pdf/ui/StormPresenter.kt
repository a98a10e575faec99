package app.pdf.ui

import app.ui2.ListenableViewModel
import resources.ApiService

/** The storm-mode shell's state: the API service its screens check the storm status with. */
class StormPresenter : ListenableViewModel() {
    @JvmField
    var apiService: ApiService? = null
}
