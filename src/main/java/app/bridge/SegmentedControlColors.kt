package app.bridge

import androidx.compose.ui.graphics.Color

/**
 * Equality compares all eight colors, so separately built instances with the same values are
 * equal.
 */
class SegmentedControlColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val selectedColor: Color,
    val selectedTextColor: Color,
    val textColor: Color,
    val disabledColor: Color,
    val disabledTextColor: Color,
    val rippleColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SegmentedControlColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (selectedColor != other.selectedColor) return false
        if (selectedTextColor != other.selectedTextColor) return false
        if (textColor != other.textColor) return false
        if (disabledColor != other.disabledColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (rippleColor != other.rippleColor) return false
        return true
    }

    /**
     * This uses the same fields in the same order as equals. A new color must be added to both.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + selectedColor.hashCode()
        result = 31 * result + selectedTextColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + rippleColor.hashCode()
        return result
    }
}
