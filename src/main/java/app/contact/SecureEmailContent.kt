package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.di.AppConfig
import app.settings.EnvironmentConfig
import app.textfield.currentDensity
import app.ui.theme.TypographyScale

/**
 * Card body with a header row (a title and a clickable secure email link), followed by a
 * full-width divider and a display heading. The click action captures onClick together with the
 * formatted host text.
 */
class SecureEmailContent(
    val onClick: UriHandler,
) {
    @Composable
    operator fun invoke(outlinedCard: ColumnScope) {
        Column(modifier = Modifier.padding(bottom = currentDensity().medium)) {
            Row(
                modifier = Modifier.minimumInteractiveComponentSize().padding(horizontal = currentDensity().medium),
                horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = stringResource(2132018022), style = TypographyScale.titleLarge)
                // In inspection mode no host is resolved. Otherwise the page is on the company's
                // secure host ("secure." + domain + ".com"), which follows the app's one setting.
                val str = if (LocalInspectionMode.current) "" else
                    EnvironmentConfig.webUrl(stringResource(2132018016, "secure." + AppConfig.flavor.domain + ".com"))
                // The visible label is a separate resource. The formatted host text reaches only
                // the click action.
                Text(
                    text = stringResource(2132018021),
                    modifier = Modifier.testTag("secure_email_link").clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = { onClick.openUri(str) },
                    ),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = TypographyScale.titleSmall,
                )
            }
            HorizontalDivider()
            Text(
                text = stringResource(2132018020),
                modifier = Modifier.padding(horizontal = currentDensity().medium, vertical = currentDensity().medium),
                style = TypographyScale.displayMedium,
            )
        }
    }
}
