package auth

import androidx.lifecycle.ViewModel
import app.prefs.PreferenceRepository
import app.settings3.FeaturesManager

/** View model of the sign-in screens; it reads the stored settings and the remote feature flags. */
class AuthViewModel(val preferenceRepository: PreferenceRepository, val featuresManager: FeaturesManager) : ViewModel()
