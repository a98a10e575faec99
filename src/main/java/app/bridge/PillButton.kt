/*
 * Draws a pill-shaped, clickable Material 3 surface around a row of caller content, with three
 * thin wrappers that fix the style and supply default colors for it. PillButton resolves the
 * colors and picks the enabled or disabled variants. It builds the modifier with button semantics,
 * then hands everything to Surface, whose content color is provided again to the row. Clicks reach
 * the surface only when it is enabled and has a handler; otherwise it stays inert.
 */
package app.bridge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.navigation.NavigationHelper
import app.textfield.conditional

/**
 * Shared body for all three styles. Size only decides whether the pill fills the available width,
 * and a null border color in the resolved colors means no outline is drawn.
 */
@Composable
public fun PillButton(
	onClick: (() -> Unit)?,
	modifier: Modifier,
	style: ButtonStyle,
	colors: ButtonColors? = null,
	size: ButtonSize,
	enabled: Boolean,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource,
	content: @Composable RowScope.() -> Unit,
) {

	// Explicit colors win. The wrappers always pass non-null colors, so this style-based fallback
	// runs only when PillButton is called directly with null.
	val colors: ButtonColors = colors
		?: when(style) {
			ButtonStyle.Primary -> NavigationHelper.primaryButtonColors()
			ButtonStyle.Secondary -> NavigationHelper.secondaryButtonColors()
			ButtonStyle.Tertiary -> NavigationHelper.tertiaryButtonColors()
		}

	// Picks the enabled or disabled variant; the remembered value is recomputed when enabled or
	// colors change.
	val contentColor = remember(enabled, colors) {
		mutableStateOf(when {
			enabled -> colors.contentColor
			else -> colors.disabledContentColor
		})
	}

	val containerColor = remember(enabled, colors) {
		mutableStateOf(when {
			enabled -> colors.containerColor
			else -> colors.disabledContainerColor
		})
	}

	// The border variant may be null, in which case Surface gets no border below.
	val borderColor = remember(enabled, colors) {
		mutableStateOf(when {
			enabled -> colors.borderColor
			else -> colors.disabledBorderColor
		})
	}

	// Surface needs a non-null click handler, so a missing onClick becomes a no-op and canListen
	// keeps the surface unclickable.
	val currentListener: () -> Unit = onClick ?: {}

	// Large pills get the extra modifier, tertiary ones never do
	val built: Modifier = modifier.semantics { role = Role.Button }.conditional(
		size == ButtonSize.Large && style != ButtonStyle.Tertiary,
	) {
		fillMaxWidth()
	}

	// A null onClick disables clicks while the enabled colors stay in place.
	val canListen: Boolean = enabled && onClick != null

	// Surface receives the content color forced fully opaque, while the row below receives the
	// color unchanged, so any alpha in the palette reaches the content only through
	// LocalContentColor.
	Surface(
		onClick = currentListener,
		modifier = built,
		enabled = canListen,
		shape = CircleShape,
		color = containerColor.value,
		contentColor = contentColor.value.copy(alpha = 1.0f),
		border = borderColor.value?.let { BorderStroke(1.dp, it) },
		interactionSource = interactionSource,
	) {
		Row(
			horizontalArrangement = horizontalArrangement,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Overrides the opaque color that Surface provides, so content sees the palette color
			// with its own alpha; for example, a half-transparent disabled color stays
			// half-transparent here.
			CompositionLocalProvider(LocalContentColor provides contentColor.value) {
				content()
			}
		}
	}
}

/**
 * Defaults to a large, enabled pill with primary colors. When no interaction source is passed, a
 * fresh one is remembered at each call site.
 */
@Composable
public fun PrimaryPillButton(
	onClick: (() -> Unit)?,
	modifier: Modifier = Modifier,
	size: ButtonSize = ButtonSize.Large,
	colors: ButtonColors = NavigationHelper.primaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onClick, modifier, ButtonStyle.Primary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}

/**
 * Unlike the other two wrappers, modifier comes before onClick here, so positional callers must
 * pass the modifier first.
 */
@Composable
public fun SecondaryPillButton(
	modifier: Modifier = Modifier,
	onClick: (() -> Unit)?,
	size: ButtonSize = ButtonSize.Large,
	colors: ButtonColors = NavigationHelper.secondaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onClick, modifier, ButtonStyle.Secondary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}

/**
 * Tertiary pills never fill the width, even at the default large size, because PillButton leaves
 * this style out of that modifier.
 */
@Composable
public fun TertiaryPillButton(
	onClick: (() -> Unit)?,
	modifier: Modifier = Modifier,
	size: ButtonSize = ButtonSize.Large,
	colors: ButtonColors = NavigationHelper.tertiaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onClick, modifier, ButtonStyle.Tertiary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}
