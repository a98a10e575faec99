package app.splash

import e.h_2
import textfield.applyTheme

suspend fun clearStateEffect(activity: h_2?) {
    // A null activity skips applyTheme entirely and raises no error.
    activity?.applyTheme(true)
}
