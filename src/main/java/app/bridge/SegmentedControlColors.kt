/*
 * Groups a segmented control's background, indicator, border and content colors for both the
 * enabled and disabled states, with value equality over all eight.
 */
package app.bridge

import androidx.compose.ui.graphics.Color

class SegmentedControlColors(
    val backgroundColor: Color,
    val indicatorColor: Color,
    val borderColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledIndicatorColor: Color,
    val disabledBorderColor: Color,
    val disabledContentColor: Color
) {
    /**
     * Two instances are equal only when each of the eight colors matches; the identity check
     * returns early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SegmentedControlColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (indicatorColor != other.indicatorColor) return false
        if (borderColor != other.borderColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledIndicatorColor != other.disabledIndicatorColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        return true
    }

    /**
     * Folds the eight color hashes in the same order that equals compares them, multiplying by 31
     * at each step, so equal instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + indicatorColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledIndicatorColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
