/*
 * Each property is a composable lambda created once when the object is first used, so callers get
 * the same instance on every read. Most of them render a single string resource as text. One
 * stacks an image above a text, and one draws a tinted icon.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.design.dimensions
import app.ui.theme.BrandColors

/** Shared composable content blocks for the screen's footer, dialogs and sheets. */
object SheetContent {
    /**
     * The RowScope receiver means this can only be invoked inside a Row-scoped content slot.
     */
    val primaryFooter: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.button_schedule))
    }

    val alertContent: @Composable () -> Unit = {
        Text(stringResource(R.string.alert_button_ok))
    }

    /**
     * The nested Column applies the shared content padding and centers the image and the text
     * horizontally.
     */
    val infoModalSheet: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(dimensions().contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description keeps the image out of accessibility services.
            Image(
                painter = painterResource(R.drawable.infospquares_fill_largedark),
                contentDescription = null
            )
            Text(stringResource(R.string.more_info_button_ok))
        }
    }

    val textButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.generic_done))
    }

    /**
     * stringResource resolves during composition, so the text follows the current locale and
     * configuration.
     */
    val bodyText: @Composable () -> Unit = {
        Text(stringResource(R.string.marketing_body))
    }

    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.marketing_title))
    }

    val subtitleText: @Composable () -> Unit = {
        Text(stringResource(R.string.marketing_subtitle))
    }

    /**
     * The tint recolors the drawable with the brand primary color, whatever its own colors are.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.thinprogramming_large),
            contentDescription = "",
            tint = BrandColors.PRIMARY
        )
    }
}
