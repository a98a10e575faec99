package info

import androidx.lifecycle.ViewModel
import app.settings3.FeaturesManager

/** View model of the info screens; it reads the remote feature flags. */
class InfoViewModel(val featuresManager: FeaturesManager) : ViewModel()
