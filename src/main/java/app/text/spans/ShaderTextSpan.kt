/*
 * Colors text with a shader made from a brush for the size held in sizeState, and applies an alpha
 * to the paint before setting that shader.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.feature.AppUtils
import app.render.ShaderBrush
import geometry.OptionalOffset
import navigation.Navigator

internal class ShaderTextSpan(private val brush: ShaderBrush, private val alpha: Float) :
    CharacterStyle(), UpdateAppearance {
    // Starts with both packed halves NaN, i.e. no size known yet.
    val sizeState = AppUtils.createMutableState(OptionalOffset(9205357640488583168L))
    private val shader = AppUtils.newProvider {
        brush.createShader(sizeState.value)
    }

    /**
     * Alpha is applied first, and then the shader is read from the provider and set on the paint.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        Navigator.applyAlpha(textPaint, alpha)
        textPaint.shader = shader.value
    }
}
