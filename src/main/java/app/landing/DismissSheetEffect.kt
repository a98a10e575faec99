package app.landing

import app.textfield.applyTheme

suspend fun DismissSheetEffect(activity: e.h_2?) {
    // A null activity, as when the consumed value is not an e.h_2, leaves the theme unchanged.
    activity?.let { it.applyTheme(theme = true) }
}
