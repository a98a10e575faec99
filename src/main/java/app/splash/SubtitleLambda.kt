package app.splash

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object SubtitleLambda {
    @Composable
    operator fun invoke() {
        // Same shape as HeaderLambda; only the string resource id differs.
        Text(stringResource(2132019406))
    }
}
