/*
 * Provides primary, secondary and tertiary buttons. Each one only picks a ButtonStyle and passes
 * every other argument on to one shared function, which renders PillButton. While loading, the
 * shared function draws a looping Lottie animation over the button content, tinted with the
 * content color. The content itself is made fully transparent rather than removed, so the button
 * keeps the same size when loading turns on or off.
 */
package app.bridge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * The composition and its progress state are created on every call, even when loading is false.
 * Because iterations is IterateForever, progress keeps cycling from 0 to 1, so the animation
 * starts mid-loop whenever loading becomes true.
 */
@Composable
internal fun ButtonVariant(
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    style: ButtonStyle,
    size: ButtonSize,
    enabled: Boolean,
    horizontalArrangement: Arrangement.Horizontal,
    interactionSource: MutableInteractionSource,
    content: @Composable RowScope.() -> Unit,
) {
    // Looping animation drawn over the button while it is loading.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2131951627))
    // composition.value stays null until the animation has loaded, so nothing is drawn before then
    // even while loading.
    val animationState = animateLottieCompositionAsState(
        composition.value,
        iterations = LottieConstants.IterateForever,
    )
    // The tint is built inside the content lambda, so LocalContentColor is read where PillButton
    // composes the content, not at the caller. The "**" key path matches every layer of the
    // animation, so the whole animation gets one flat color.
    PillButton(
        onClick = onClick,
        modifier = modifier,
        style = style,
        size = size,
        enabled = enabled,
        interactionSource = interactionSource,
        content = {
            // Tints the animation with the current content color.
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    LottieProperty.COLOR_FILTER,
                    SimpleColorFilter(LocalContentColor.current.toArgb()),
                    "**",
                ),
            )
            Box(contentAlignment = Alignment.Center) {
                // The Row is always composed, so it alone sets the Box size, and matchParentSize
                // fits the animation to that size. For example, a 120 by 48 row gives a 120 by 48
                // animation area. Crop then scales the animation to fill it and cuts off any
                // overflow.
                if (loading) {
                    LottieAnimation(
                        composition = composition.value,
                        progress = { animationState.progress },
                        modifier = Modifier.matchParentSize(),
                        dynamicProperties = dynamicProperties,
                        contentScale = ContentScale.Crop,
                    )
                }
                // The content keeps its size but is hidden while loading.
                Row(
                    modifier = Modifier.alpha(if (loading) 0.0f else 1.0f),
                    horizontalArrangement = horizontalArrangement,
                ) {
                    // The caller's content runs with this Row as its RowScope, so weight and
                    // similar row modifiers refer to this Row.
                    content()
                }
            }
        },
    )
}

/**
 * The primary button is the only variant where loading has a default (false). So a plain
 * PrimaryButton(onClick) { ... } call is valid.
 */
@Composable
internal fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    size: ButtonSize = ButtonSize.Large,
    enabled: Boolean = true,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    // These arguments are positional, so they must stay in the same order as ButtonVariant's
    // parameters.
    ButtonVariant(onClick, modifier, loading, ButtonStyle.Primary, size, enabled, horizontalArrangement, interactionSource, content)
}

/**
 * Callers must pass loading explicitly. Size defaults to Large.
 */
@Composable
internal fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean,
    size: ButtonSize = ButtonSize.Large,
    enabled: Boolean = true,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    ButtonVariant(onClick, modifier, loading, ButtonStyle.Secondary, size, enabled, horizontalArrangement, interactionSource, content)
}

/**
 * Both loading and size must be passed. This variant gives no default size.
 */
@Composable
internal fun TertiaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean,
    size: ButtonSize,
    enabled: Boolean = true,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    ButtonVariant(onClick, modifier, loading, ButtonStyle.Tertiary, size, enabled, horizontalArrangement, interactionSource, content)
}
