/*
 * Abstracts a paint whose shader, alpha and color can be read and changed, backed by an Android
 * Paint.
 */
package app.render

import android.graphics.Paint
import android.graphics.Shader

interface PaintState {
    fun getShader(): Shader?
    fun setShader(shader: Shader?)
    fun getAlpha(): Float
    fun setAlpha(alpha: Float)
    fun getColor(): Long
    fun setColor(c: Long)
    fun getNativePaint(): Paint
}
