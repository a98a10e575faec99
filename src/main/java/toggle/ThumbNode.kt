/*
 * A layout modifier node that sizes and places the switch thumb from the toggle state and whether
 * the thumb is pressed. onAttach counts press interactions and asks for a new measurement only
 * when the pressed state flips. measure then picks a target size and offset and starts an
 * animation on each Animatable whose target changed. It then lays the thumb out at the animations'
 * current values, or straight at the targets when no Animatable is set. The two Animatables are
 * assigned from outside; this node only reads and animates them.
 */
package toggle

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.draratix.mobile.ui.components.LargeThumbSize
import com.draratix.mobile.ui.components.SmallThumbSize
import com.draratix.mobile.ui.components.ThumbOffset
import com.draratix.mobile.ui.components.ThumbPadding
import com.draratix.mobile.ui.components.ThumbSpringSpec
import com.draratix.mobile.ui.components.ThumbStrokeWidth
import com.draratix.mobile.ui.components.ThumbTweenSpec
import com.draratix.mobile.ui.components.TrackWidth
import kotlinx.coroutines.launch

/**
 * Sizes and places the switch thumb: small at the start when unchecked, large at the end when
 * checked, centred when indeterminate, and large while pressed. Size and offset animate to each
 * new target; minSize and maxSize hold the first measured size and offset, from which the
 * animations start.
 */
class ThumbNode(
    var interactionSource: InteractionSource,
    var checked: ToggleableState,
) : Modifier.Node(), LayoutModifierNode {

    /**
     * Because auto-invalidation is off, reassigning checked or interactionSource does not
     * remeasure by itself, while the press collector calls invalidateMeasurement explicitly.
     */
    override val shouldAutoInvalidate: Boolean get() = false

    private var isPressed = false
    var minSize: Float = Float.NaN
    var maxSize: Float = Float.NaN
    var minSizeState: Animatable<Float, AnimationVector1D>? = null
    var maxSizeState: Animatable<Float, AnimationVector1D>? = null

    override fun onAttach() {
        coroutineScope.launch {
            // A counter is used rather than a flag: with two overlapping presses, releasing one
            // leaves the count at 1, so the thumb stays pressed.
            var pressCount = 0
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> pressCount++
                    is PressInteraction.Release -> pressCount--
                    is PressInteraction.Cancel -> pressCount--
                }
                val pressed = pressCount > 0
                // Only a change of the pressed state remeasures, so repeated interactions that
                // leave it unchanged cost no layout pass.
                if (isPressed != pressed) {
                    isPressed = pressed
                    invalidateMeasurement()
                }
            }
        }
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val size = when {
            isPressed || checked == ToggleableState.On -> LargeThumbSize
            else -> SmallThumbSize
        }.dp.toPx()
        val startBound = ThumbOffset.dp.toPx()
        val endBound = (TrackWidth - LargeThumbSize - ThumbPadding / 4).dp.toPx()
        val offset = when (checked) {
            // A press pulls an on thumb in from the end by the stroke width. It moves an off thumb
            // to the stroke width instead of startBound. The indeterminate thumb ignores presses
            // and sits midway between the bounds.
            ToggleableState.On -> if (isPressed) endBound - ThumbStrokeWidth.dp.toPx() else endBound
            ToggleableState.Off -> if (isPressed) ThumbStrokeWidth.dp.toPx() else startBound
            ToggleableState.Indeterminate -> (startBound + endBound) / 2
        }
        val sizeState = minSizeState
        // An animation starts only on a new target, so remeasuring toward the same target never
        // restarts a running animation. A pressed thumb animates with the spring spec, and any
        // other thumb with the tween.
        if (sizeState != null && sizeState.targetValue != size) {
            coroutineScope.launch { sizeState.animateTo(size, if (isPressed) ThumbSpringSpec else ThumbTweenSpec) }
        }
        val offsetState = maxSizeState
        if (offsetState != null && offsetState.targetValue != offset) {
            coroutineScope.launch { offsetState.animateTo(offset, if (isPressed) ThumbSpringSpec else ThumbTweenSpec) }
        }
        // Both values are recorded only on the first measure, while both are still NaN, and later
        // measures never overwrite them.
        if (minSize.isNaN() && maxSize.isNaN()) {
            minSize = size
            maxSize = offset
        }
        // Without an Animatable the thumb jumps straight to the target. toInt truncates the pixel
        // value, so 23.9 px becomes 23.
        val actualSize = (sizeState?.value ?: size).toInt()
        val placeable = measurable.measure(Constraints.fixed(actualSize, actualSize))
        return layout(actualSize, actualSize) {
            // placeRelative mirrors the x offset in right-to-left layouts, while the thumb always
            // sits at the top with y at 0.
            placeable.placeRelative((offsetState?.value ?: offset).toInt(), 0)
        }
    }
}
