/*
 * Row-scoped button label that emits one Text from a string resource; textButtonContent exposes
 * it.
 */
package app.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextButtonLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(2132019405))
    }
}
