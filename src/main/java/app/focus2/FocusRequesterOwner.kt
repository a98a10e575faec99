/*
 * Declares a modifier element that supplies its own FocusRequester.
 */
package app.focus2

import results.SerializerMarker
import ui.Modifier

@SerializerMarker
interface FocusRequesterOwner : Modifier.Element {
    fun getFocusRequester(): FocusRequester
}
