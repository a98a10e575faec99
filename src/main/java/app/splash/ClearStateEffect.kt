/*
 * Calls applyTheme(true) on the activity; a null activity is skipped.
 */
package app.splash

import androidx.activity.ComponentActivity
import app.textfield.applyTheme

suspend fun clearStateEffect(activity: ComponentActivity?) {
    activity?.applyTheme(true)
}
