/*
 * Renders a drag shadow by running drawBlock against a fresh DrawContext. Its parameters point at
 * the platform canvas, the given density, left-to-right layout and the packed size. The shadow
 * metrics report that size, rounded to whole pixels, with the touch point at the centre.
 */
package dragdrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import app.draw.stub.DrawContext
import app.draw.stub.DrawScope2
import app.render.DrawCanvas
import app.unit.Density2
import app.unit.LayoutDirection

class DragShadow(val density: Density2, val size: Long, private val drawBlock: DrawScope2.() -> Unit): View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        val drawContext = DrawContext()
        val layoutDirection = LayoutDirection.Ltr
        val drawCanvas = DrawCanvas()
        drawCanvas.internalCanvas = canvas

        // Swap in the shadow's draw parameters for the draw block and restore them afterwards.
        val drawParams = drawContext.drawParams
        // The prior values are captured so that drawParams can be put back once drawBlock returns.
        val previousDensity = drawParams.density
        val previousLayoutDirection = drawParams.layoutDirection
        val previousCanvas = drawParams.canvas
        val previousSize = drawParams.size
        drawParams.density = density
        drawParams.layoutDirection = layoutDirection
        drawParams.canvas = drawCanvas
        drawParams.size = size
        drawCanvas.save()
        drawBlock.invoke(drawContext)
        drawCanvas.restore()
        drawParams.density = previousDensity
        drawParams.layoutDirection = previousLayoutDirection
        drawParams.canvas = previousCanvas
        drawParams.size = previousSize
    }

    override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
        // size packs the width's float bits in its high 32 bits and the height's in the low 32.
        val width: Float = java.lang.Float.intBitsToFloat((size shr 32).toInt())
        val height: Float = java.lang.Float.intBitsToFloat((size and 0xFFFFFFFF).toInt())

        // Each dimension is divided by density.density before roundToPx to give whole pixels. The
        // touch point then takes integer halves, so a 101 by 50 shadow touches at 50, 25.
        shadowSize.set(density.roundToPx(width / density.density), density.roundToPx(height / density.density))

        // Put the touch point at the center of the shadow
        shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2)
    }

}
