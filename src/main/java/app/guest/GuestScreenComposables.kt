/*
 * Reusable composable lambdas for guest screen slots: a two-line text block, an empty slot and a
 * back-arrow icon.
 */
package app.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity
import app.ui.theme.BrandColors
import app.ui.theme.TextColors
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * Two stacked texts spaced by currentDensity().itemSpacing. The first uses the brand primary
 * colour with label style, the second the secondary text colour with display style.
 */
internal val contentLambda: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(currentDensity().itemSpacing)) {
        Text(
            text = stringResource(R.string.guest_settings_row_support_released),
            color = BrandColors.primary,
            style = TypographyScale.labelMedium,
        )
        Text(
            text = stringResource(R.string.guest_settings_row_terms),
            color = TextColors.secondary,
            style = TypographyScale.displayMedium,
        )
    }
}

/**
 * Fills a required slot while drawing nothing.
 */
internal val emptyContentLambda: @Composable () -> Unit = {}

/**
 * The auto-mirrored arrow flips to point right in right-to-left layouts.
 */
internal val navigationIconLambda: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Localized description")
}
