/*
 * Supplies ready-made composable lambdas for slot parameters. Each one draws a single string
 * resource as Text, or a single drawable as an Icon tinted with the theme's secondary colour. The
 * receiver type (BoxScope, RowScope, ColumnScope or none) only decides which slot a lambda fits,
 * since none of the bodies uses its receiver. As vals on an object, each lambda is created once
 * and shared, while its text, spacing and tint are read at composition time wherever it is placed.
 */
package app.account.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.currentSpacing

object SheetContent {
    val promptedFooter: @Composable BoxScope.() -> Unit = {
        Text(stringResource(2132017905))
    }
    val trailingIcon: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017904))
    }
    val trailingIconButton: @Composable () -> Unit = {
        Text(stringResource(2132017895))
    }
    val secondaryFooter: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(2132017894), modifier = Modifier.padding(currentSpacing().medium))
    }
    val textContent: @Composable () -> Unit = {
        Text(stringResource(2132017898))
    }
    val infoSheet: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(2132017880), modifier = Modifier.padding(currentSpacing().medium))
    }
    val infoSheetSecondary: @Composable BoxScope.() -> Unit = {
        Text(stringResource(2132017896))
    }
    val rowButton: @Composable BoxScope.() -> Unit = {
        Text(stringResource(2132017892))
    }
    val tertiaryPillLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132018036))
    }
    /**
     * A null contentDescription marks the icon as decorative for accessibility. Its tint comes
     * from whichever colour scheme encloses it, so it differs between PromptSheet's default and
     * sticky modes.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231341),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
    val tertiaryPill: @Composable () -> Unit = {
        Icon(
            painter = painterResource(2131231341),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary,
        )
    }
}
