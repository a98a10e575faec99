/*
 * Renders the build-info pill in one of two modes. Compact mode shows only the version, with no
 * icon and no click handler. Full mode adds a leading icon and formats the version, build number,
 * environment and project prefix into one string, and it is tappable.
 */
package app.ui.buildinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.draratix.mobile.R
import app.bridge.ButtonSize
import app.bridge.TertiaryPillButton
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.ui.theme.AppTheme

/**
 * Tertiary pill showing the build info and environment. Unless [compact], tapping it calls [showSheet].
 */
@Composable
fun showBuildInfo(
    modifier: Modifier,
    compact: Boolean,
    serviceEnvironment: ServiceEnvironment,
    projectPrefix: ProjectPrefix,
    version: String,
    buildNumber: String,
    showSheet: () -> Unit
) {
    // onClick is null in compact mode, so no tap handler is supplied and showSheet can only be
    // reached from the full pill.
    TertiaryPillButton(
        onClick = if (compact) null else { { showSheet() } },
        modifier = modifier,
        size = ButtonSize.Small,
        content = {
            if (!compact) {
                // contentDescription is null because the text next to the icon carries the
                // meaning.
                Icon(
                    painter = painterResource(2131231347),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppTheme.spacing.extraSmall)
                )
            }
            val text = if (compact) {
                stringResource(R.string.build_info_version_compact, version)
            } else {
                // ProjectPrefix.NONE is shown as the literal "root" instead of its prefix value.
                // Every other prefix shows its prefix string.
                val prefixRepresentation = if (projectPrefix == ProjectPrefix.NONE) {
                    "root"
                } else {
                    projectPrefix.prefix
                }
                // serviceEnvironment is passed as the object itself, so the format string renders
                // it through its format specifier, with toString for %s.
                stringResource(
                    R.string.build_info_version_full,
                    version,
                    buildNumber,
                    serviceEnvironment,
                    prefixRepresentation
                )
            }
            Text(
                text = text
            )
        }
    )
}
