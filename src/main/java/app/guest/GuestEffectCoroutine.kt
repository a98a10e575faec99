package app.guest

import app.textfield.TextFieldController
import app.textfield.applyTheme

/**
 * When the controller is null, nothing happens; applyTheme(true) runs only when one is given.
 */
fun guestEffectCoroutine(storeRef: TextFieldController?) {
    storeRef?.applyTheme(true)
}
