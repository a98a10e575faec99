/*
 * Draws a three-state switch in Compose. Switch remembers one interaction source across
 * recompositions, fixes the size to the track dimensions and hands off to SwitchImpl. SwitchImpl
 * picks track, thumb, border and icon colors from ThemeColors by the enabled flag and the
 * ToggleableState. The track is a bordered box, and the thumb is a nested box whose placement is
 * delegated to ThumbElement, with an unbounded ripple driven by the same interaction source.
 * Nothing here changes the state; callers pass it in.
 */
package com.draratix.mobile.ui.components

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import toggle.ThemeColors

/**
 * Sizes are plain floats that become dp only where .dp is applied, as with TrackWidth and
 * TrackHeight in Switch.
 */
val SmallThumbSize = 24f
val ThumbPadding = 16f
val LargeThumbSize = 28f
val ThumbStrokeWidth = 2f
val TrackWidth = 52f
val TrackHeight = 32f
/**
 * (32 - 24) / 2 = 4, the gap that centers a SmallThumbSize thumb vertically in the track.
 */
val ThumbOffset = (TrackHeight - SmallThumbSize) / 2

/**
 * A SnapSpec with zero delay jumps straight to the target, so no in-between values are produced.
 */
val ThumbSpringSpec = SnapSpec<Float>(0)

/**
 * Tween over 100 milliseconds with the default easing.
 */
val ThumbTweenSpec = TweenSpec<Float>(100)

/**
 * A three-state switch: checked, unchecked and indeterminate. Without colors the defaults come
 * from the colour scheme.
 */
@Composable
fun Switch(
    state: ToggleableState,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: ThemeColors = defaultSwitchColors(),
) {
    // On the first pass no interaction source exists yet, so a new one is created. Later passes
    // reuse it.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller modifier is combined first, then the size is fixed at TrackWidth x TrackHeight
    // (52 x 32).
    SwitchImpl(
        modifier.wrapContentSize().requiredSize(TrackWidth.dp, TrackHeight.dp),
        state,
        enabled,
        colors,
        thumbContent,
        interactionSource,
        CircleShape,
    )
}

/**
 * Default colors derived from the color scheme. Each state has thumb, track, border and icon, and
 * only the indeterminate states get a non-transparent border.
 */
@Composable
private fun defaultSwitchColors(): ThemeColors {
    val scheme = MaterialTheme.colorScheme
    val transparent = Color.Transparent
    // Colors are passed by position, so their order must match the ThemeColors constructor.
    // compositeOver flattens a translucent color onto the surface per channel: over an opaque
    // surface, alpha 0.38 gives 0.38 of onSurface plus 0.62 of surface, and alpha 1.0 returns the
    // color unchanged and opaque.
    return ThemeColors(
        scheme.onPrimary, scheme.primary, transparent, scheme.onPrimaryContainer,
        scheme.outline, scheme.surfaceContainerHighest, scheme.outline, scheme.surfaceContainerHighest,
        scheme.onError, scheme.error, transparent, scheme.onErrorContainer,
        scheme.surface.copy(alpha = 1.0f).compositeOver(scheme.surface),
        scheme.onSurface.copy(alpha = 0.12f).compositeOver(scheme.surface),
        transparent,
        scheme.onSurface.copy(alpha = 0.38f).compositeOver(scheme.surface),
        scheme.surfaceContainerHighest.copy(alpha = 0.38f).compositeOver(scheme.surface),
        scheme.onSurface.copy(alpha = 0.12f).compositeOver(scheme.surface),
        scheme.onSurface.copy(alpha = 0.12f).compositeOver(scheme.surface),
        scheme.surfaceContainerHighest.copy(alpha = 0.38f).compositeOver(scheme.surface),
        scheme.surface.copy(alpha = 1.0f).compositeOver(scheme.surface),
        scheme.onSurface.copy(alpha = 0.12f).compositeOver(scheme.surface),
        transparent,
        scheme.onSurface.copy(alpha = 0.38f).compositeOver(scheme.surface),
    )
}

/**
 * Resolves the track, thumb and border colors before layout, then nests the thumb box inside the
 * track box. The icon color is resolved only when thumbContent exists.
 */
@Composable
fun SwitchImpl(
    modifier: Modifier,
    checked: ToggleableState,
    enabled: Boolean,
    colors: ThemeColors,
    thumbContent: (@Composable () -> Unit)?,
    interactionSource: MutableInteractionSource,
    thumbShape: Shape,
) {
    // Each when is an expression over the enum, so the compiler demands all three states. For
    // example, enabled false with Indeterminate picks disabledIndeterminateTrackColor.
    val trackColor = if (enabled) {
        when (checked) {
            ToggleableState.On -> colors.checkedTrackColor
            ToggleableState.Off -> colors.uncheckedTrackColor
            ToggleableState.Indeterminate -> colors.indeterminateTrackColor
        }
    } else {
        when (checked) {
            ToggleableState.On -> colors.disabledCheckedTrackColor
            ToggleableState.Off -> colors.disabledUncheckedTrackColor
            ToggleableState.Indeterminate -> colors.disabledIndeterminateTrackColor
        }
    }
    val thumbColor = if (enabled) {
        when (checked) {
            ToggleableState.On -> colors.checkedThumbColor
            ToggleableState.Off -> colors.uncheckedThumbColor
            ToggleableState.Indeterminate -> colors.indeterminateThumbColor
        }
    } else {
        when (checked) {
            ToggleableState.On -> colors.disabledCheckedThumbColor
            ToggleableState.Off -> colors.disabledUncheckedThumbColor
            ToggleableState.Indeterminate -> colors.disabledIndeterminateThumbColor
        }
    }
    // CircleShape rounds the short side fully, so the 52 x 32 track becomes a pill.
    val trackShape = CircleShape
    val borderWidth = 2f
    // Border colors use the same enabled-by-state grid as track and thumb, six entries each.
    val borderColor = if (enabled) {
        when (checked) {
            ToggleableState.On -> colors.checkedBorderColor
            ToggleableState.Off -> colors.uncheckedBorderColor
            ToggleableState.Indeterminate -> colors.indeterminateBorderColor
        }
    } else {
        when (checked) {
            ToggleableState.On -> colors.disabledCheckedBorderColor
            ToggleableState.Off -> colors.disabledUncheckedBorderColor
            ToggleableState.Indeterminate -> colors.disabledIndeterminateBorderColor
        }
    }
    // Track
    Box(modifier.border(borderWidth.dp, borderColor, trackShape).background(trackColor, trackShape)) {
        // Thumb: the ripple radius is 40 / borderWidth = 20 with the 2f border, so changing
        // borderWidth changes it too.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .then(ThumbElement(interactionSource, checked))
                .indication(interactionSource, ripple(bounded = false, radius = (40 / borderWidth).dp))
                .background(thumbColor, thumbShape),
            contentAlignment = Alignment.Center,
        ) {
            // Without thumbContent the thumb is a plain colored circle.
            if (thumbContent != null) {
                val iconColor = if (enabled) {
                    when (checked) {
                        ToggleableState.On -> colors.checkedIconColor
                        ToggleableState.Off -> colors.uncheckedIconColor
                        ToggleableState.Indeterminate -> colors.indeterminateIconColor
                    }
                } else {
                    when (checked) {
                        ToggleableState.On -> colors.disabledCheckedIconColor
                        ToggleableState.Off -> colors.disabledUncheckedIconColor
                        ToggleableState.Indeterminate -> colors.disabledIndeterminateIconColor
                    }
                }
                // Icons inside read LocalContentColor by default, so they pick up the state color
                // without being told.
                CompositionLocalProvider(LocalContentColor provides iconColor, content = thumbContent)
            }
        }
    }
}
