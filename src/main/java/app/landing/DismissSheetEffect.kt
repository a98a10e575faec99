package app.landing

import androidx.activity.ComponentActivity
import app.textfield.applyTheme

suspend fun DismissSheetEffect(activity: ComponentActivity?) {
    // A null activity, as when the consumed value is not a ComponentActivity, leaves the theme unchanged.
    activity?.let { it.applyTheme(darkTheme = true) }
}
