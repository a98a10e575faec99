package more

import androidx.lifecycle.ViewModel
import app.ui2.AppViewModel
import startup.CertificateStore

/** View model of the More hub; it reads the app-wide state and the maintenance check. */
class MoreViewModel(val appViewModel: AppViewModel, val certificateStore: CertificateStore) : ViewModel()
