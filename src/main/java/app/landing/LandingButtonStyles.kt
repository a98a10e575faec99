/*
 * Holds button label content as ready-made composable lambdas, each forwarding to a nested object
 * whose invoke operator draws a single Text from a string resource. Lambdas typed RowScope.() ->
 * Unit fit slots such as a Material3 Button's content, which gets a RowScope receiver, while the
 * two plain ones fit slots with no receiver.
 */
package app.landing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

// Slot contents for the landing screen buttons
object LandingButtonStyles {
    /**
     * Each constant is one shared content lambda.
     */
    public val TextButtonLabel: @Composable RowScope.() -> Unit = { TextButtonContent(this) }
    public val DefaultLabel: @Composable () -> Unit = { DefaultContent() }
    public val OutlinedTextButton: @Composable RowScope.() -> Unit = { OutlinedTextButtonContent(this) }
    public val SecondaryTextButton: @Composable RowScope.() -> Unit = { SecondaryTextButtonContent(this) }
    public val DefaultContentAlt: @Composable () -> Unit = { DefaultContentAlt_1() }
    public val PrimaryLoadingButton: @Composable RowScope.() -> Unit = { PrimaryLoadingButtonContent(this) }
    public val SecondaryPillButton: @Composable RowScope.() -> Unit = { SecondaryPillButtonContent(this) }
    public val TertiaryPillButton: @Composable RowScope.() -> Unit = { TertiaryPillButtonContent(this) }

    /**
     * The row-scoped labels take the button's RowScope; the plain ones have none.
     */
    object TextButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            // stringResource reads the text at composition from the current resources, so the
            // label follows the active locale.
            Text(stringResource(2132018130))
        }
    }

    object DefaultContent {
        @Composable
        operator fun invoke() {
            Text(stringResource(2132018192))
        }
    }

    object OutlinedTextButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(stringResource(2132018268))
        }
    }

    /**
     * This uses the same resource id as OutlinedTextButtonContent, so both labels show identical
     * text.
     */
    object SecondaryTextButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(stringResource(2132018268))
        }
    }

    object DefaultContentAlt_1 {
        @Composable
        operator fun invoke() {
            Text(stringResource(2132019393))
        }
    }

    object PrimaryLoadingButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            // Unlike the plain labels, the pill labels are bold.
            Text(stringResource(2132018362), fontWeight = FontWeight.Bold)
        }
    }

    object SecondaryPillButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(stringResource(2132018361), fontWeight = FontWeight.Bold)
        }
    }

    object TertiaryPillButtonContent {
        @Composable
        operator fun invoke(scope: RowScope) {
            // Font size and color are not set here, so they come from the enclosing LocalTextStyle
            // and content color.
            Text(stringResource(2132018363), fontWeight = FontWeight.Bold)
        }
    }
}
