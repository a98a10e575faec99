package registration

import androidx.lifecycle.ViewModel

/** View model of the registration web page; the page itself keeps the registration's state. */
class RegistrationWebviewViewModel : ViewModel()
