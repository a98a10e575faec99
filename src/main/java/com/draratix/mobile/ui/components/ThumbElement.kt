/*
 * Carries the interaction source and toggle state into a ThumbNode, creating the node once and
 * updating it on later recompositions.
 */
package com.draratix.mobile.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.state.ToggleableState
import toggle.ThumbNode

internal data class ThumbElement(
    val interactionSource: InteractionSource,
    val checked: ToggleableState
) : ModifierNodeElement<ThumbNode>() {
    override fun create() = ThumbNode(interactionSource, checked)

    override fun update(node: ThumbNode) {
        node.run {
            this.interactionSource = this@ThumbElement.interactionSource
            // ToggleableState is an enum, so the identity check is a value check, and measurement
            // is redone only when the state actually changes.
            if (checked !== this@ThumbElement.checked) {
                invalidateMeasurement()
            }
            checked = this@ThumbElement.checked
            // Each Animatable is created once, seeded from the first non-NaN size, and left alone
            // afterwards.
            if (minSizeState == null && !minSize.isNaN())
                minSizeState = Animatable(minSize)
            if (maxSizeState == null && !maxSize.isNaN())
                maxSizeState = Animatable(maxSize)
        }
    }
}
