package toggle

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the three-state switch. Each state has thumb, track, border and icon colours, in
 * that order; the states run checked, indeterminate, unchecked, then the three disabled ones.
 */
@Immutable
data class ThemeColors(
    val checkedThumbColor: Color,
    val checkedTrackColor: Color,
    val checkedBorderColor: Color,
    val checkedIconColor: Color,
    val indeterminateThumbColor: Color,
    val indeterminateTrackColor: Color,
    val indeterminateBorderColor: Color,
    val indeterminateIconColor: Color,
    val uncheckedThumbColor: Color,
    val uncheckedTrackColor: Color,
    val uncheckedBorderColor: Color,
    val uncheckedIconColor: Color,
    val disabledCheckedThumbColor: Color,
    val disabledCheckedTrackColor: Color,
    val disabledCheckedBorderColor: Color,
    val disabledCheckedIconColor: Color,
    val disabledIndeterminateThumbColor: Color,
    val disabledIndeterminateTrackColor: Color,
    val disabledIndeterminateBorderColor: Color,
    val disabledIndeterminateIconColor: Color,
    val disabledUncheckedThumbColor: Color,
    val disabledUncheckedTrackColor: Color,
    val disabledUncheckedBorderColor: Color,
    val disabledUncheckedIconColor: Color,
)
