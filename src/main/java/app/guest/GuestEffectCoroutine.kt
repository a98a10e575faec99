package app.guest

import androidx.activity.ComponentActivity
import app.textfield.applyTheme

/**
 * When the activity is null, nothing happens; applyTheme(true) runs only when one is given.
 */
fun guestEffectCoroutine(storeRef: ComponentActivity?) {
    storeRef?.applyTheme(true)
}
