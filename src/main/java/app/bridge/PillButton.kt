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

@Composable
public fun PillButton(
	onTap: (() -> Unit)?,
	modifier: Modifier,
	style: Path,
	colors: ButtonColors? = null,
	size: OffsetMath,
	enabled: Boolean,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource,
	content: @Composable RowScope.() -> Unit,
) {

	// An explicit colors argument wins; style only chooses the fallback palette.
	val colors: ButtonColors = colors
		?: when(style) {
			Path.Primary -> NavigationHelper.primaryButtonColors()
			Path.Secondary -> NavigationHelper.secondaryButtonColors()
			Path.Tertiary -> NavigationHelper.tertiaryButtonColors()
		}

	// Picks the enabled or disabled variant; the remembered value is recomputed only when enabled
	// changes.
	val contentColor = remember(enabled) {
		mutableStateOf(when {
			enabled -> colors.contentColor
			else -> colors.disabledContentColor
		})
	}

	val containerColor = remember(enabled) {
		mutableStateOf(when {
			enabled -> colors.containerColor
			else -> colors.disabledContainerColor
		})
	}

	val borderColor = remember(enabled) {
		mutableStateOf(when {
			enabled -> colors.borderColor
			else -> colors.disabledBorderColor
		})
	}

	// Surface needs a non-null click handler, so a missing onTap becomes a no-op and canListen
	// keeps the surface unclickable.
	val currentListener: () -> Unit = onTap ?: {}

	// Large pills get the extra modifier, tertiary ones never do
	val built: Modifier = app.textfield.conditional(
		modifier.semantics { role = Role.Button },
		size == OffsetMath.Large && style != Path.Tertiary,
	) {
		fillMaxWidth()
	}

	// A null onTap disables clicks while the enabled colors stay in place.
	val canListen: Boolean = enabled && onTap != null

	// The surface gets the content color at full alpha; the row below provides the original color,
	// alpha included, to the content.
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
			// Restores the unmodified content color for the content, undoing the full-alpha
			// override given to Surface.
			CompositionLocalProvider(LocalContentColor provides contentColor.value) {
				content()
			}
		}
	}
}

/**
 * The wrappers always pass colors, so the style-based fallback in PillButton applies only to
 * direct calls with null.
 */
@Composable
public fun PrimaryPillButton(
	onTap: (() -> Unit)?,
	modifier: Modifier = Modifier,
	size: OffsetMath = OffsetMath.Large,
	colors: ButtonColors = NavigationHelper.primaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onTap, modifier, Path.Primary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}

/**
 * The modifier comes first here, unlike the other wrappers, so positional arguments differ.
 */
@Composable
public fun SecondaryPillButton(
	modifier: Modifier = Modifier,
	onTap: (() -> Unit)?,
	size: OffsetMath = OffsetMath.Large,
	colors: ButtonColors = NavigationHelper.secondaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onTap, modifier, Path.Secondary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}

@Composable
public fun TertiaryPillButton(
	onTap: (() -> Unit)?,
	modifier: Modifier = Modifier,
	size: OffsetMath = OffsetMath.Large,
	colors: ButtonColors = NavigationHelper.tertiaryButtonColors(),
	enabled: Boolean = true,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	content: @Composable RowScope.() -> Unit,
) {
	PillButton(onTap, modifier, Path.Tertiary, colors, size, enabled, horizontalArrangement, interactionSource, content)
}
