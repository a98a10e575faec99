/*
 * Groups composable pieces for the account picker as objects with an operator invoke. Several are
 * declared as extensions on Compose scopes (AnimatedVisibilityScope, RowScope, LazyItemScope), so
 * they can only be called from inside that kind of content. StickyHeaderContent supplies a text
 * style and then draws StickyFooterLayout, so the layout's unstyled titles take that style.
 */
package app.registration.picker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.draratix.mobile.R
import app.ui.theme.TypographyScale

/**
 * Composable content pieces used by the account picker screen.
 */
internal object AnimatedVisibilityContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The text comes from the current configuration's string resources and is padded on every
        // side by the medium spacing.
        val text = stringResource(R.string.popup_note)
        Text(
            text = text,
            modifier = Modifier.padding(AppTheme.spacing.medium),
            color = MaterialTheme.colorScheme.onBackground,
            style = TypographyScale.displayMedium
        )
    }
}

internal object StickyFooterContent {
    @Composable
    operator fun RowScope.invoke() {
        // As a RowScope extension this is meant for a row-based slot such as button content, and
        // the text takes the surrounding text style.
        Text(
            text = stringResource(R.string.action_continue)
        )
    }
}

/** Header row with four column titles, followed by an indented divider. */
internal object StickyFooterLayout {
    @Composable
    operator fun invoke() {
        // Background comes before padding in the modifier chain, so the surface colour also fills
        // the padded area. There is no bottom padding, so the divider sits on the bottom edge.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(
                    start = AppTheme.spacing.medium,
                    top = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium
                )
        ) {
            Row(
                modifier = Modifier.padding(vertical = AppTheme.spacing.small),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
            ) {
                // The first column has a fixed width of extraLarge. The other three columns split
                // the remaining width equally through weight(1f), after the small gaps between the
                // columns.
                Text(
                    text = stringResource(2132018194),
                    modifier = Modifier.width(AppTheme.spacing.extraLarge)
                )
                Text(
                    text = stringResource(2132017329),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(2132017332),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(2132017333),
                    modifier = Modifier.weight(1f)
                )
            }
            // The divider starts extraLarge + 6.dp in from the content edge, beyond the width of
            // the fixed first column, and runs to the end padding.
            HorizontalDivider(
                modifier = Modifier.padding(start = AppTheme.spacing.extraLarge + 6.dp)
            )
        }
    }
}

internal object StickyHeaderContent {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // None of the Text calls in StickyFooterLayout passes a style, so all four titles render
        // as bodySmall in the onSurface colour.
        ProvideTextStyle(
            value = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface)
        ) {
            StickyFooterLayout()
        }
    }
}
