package app.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.TypographyScale

object AnimatedVisibilityLambda {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Unlike its siblings it passes a colour and the large headline style.
        Text(
            stringResource(2132019398),
            color = MaterialTheme.colorScheme.onBackground,
            style = TypographyScale.headlineLarge,
        )
    }
}
