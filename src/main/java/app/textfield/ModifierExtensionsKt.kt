/*
 * Adds the built modifier only when condition is true, else returns the receiver.
 */
package app.textfield

import androidx.compose.ui.Modifier

inline fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
) = if (condition) then(Modifier.modifier())
else this
