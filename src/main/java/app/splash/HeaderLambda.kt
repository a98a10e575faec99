/*
 * Header composable showing one string resource as plain Text; headerContent exposes it as a
 * content slot.
 */
package app.splash

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object HeaderLambda {
    @Composable
    operator fun invoke() {
        Text(stringResource(2132019404))
    }
}
