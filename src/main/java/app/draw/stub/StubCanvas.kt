/*
 * Provides a CanvasHolder singleton in which every drawing, clipping, transform and path-building
 * method throws UnsupportedOperationException. It holds no state and draws nothing. It can only be
 * passed where a CanvasHolder is required and none of its members is ever invoked; any call fails
 * immediately instead of silently doing nothing.
 */
package app.draw.stub

import app.geometry.FloatRect
import app.render.CanvasHolder
import app.render.Image
import app.render.PaintState
import app.render.Path

/**
 * As an object, this is a single shared instance. Since no method returns normally, no call order
 * matters.
 */
object StubCanvas : CanvasHolder {
    override fun save(): Unit = throw UnsupportedOperationException()
    override fun restore(): Unit = throw UnsupportedOperationException()
    override fun rotate(degrees: Float): Unit = throw UnsupportedOperationException()
    /**
     * The six Float parameters are declared only by position. Their meaning comes from
     * CanvasHolder, not from this object.
     */
    override fun drawArc(arg0: Float, arg1: Float, arg2: Float, arg3: Float, arg4: Float, arg5: Float, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawCircle(radius: Float, centerColor: Long, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawImage(image: Image, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawImageRect(image: Image, srcOrigin: Long, srcSize: Long, dstOrigin: Long, dstSize: Long, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawLine(p1: Long, p2: Long, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawPath(path: Path, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawRect(rect: FloatRect, paint: PaintState): Unit = throw UnsupportedOperationException()
    /**
     * This overload takes four separate Floats instead of a FloatRect and throws just like the
     * other one.
     */
    override fun drawRect(arg0: Float, arg1: Float, arg2: Float, arg3: Float, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun drawRoundRect(arg0: Float, arg1: Float, arg2: Float, arg3: Float, arg4: Float, arg5: Float, paint: PaintState): Unit = throw UnsupportedOperationException()
    override fun clipRect(arg0: Float, arg1: Float, arg2: Float, arg3: Float, clipOp: Int): Unit = throw UnsupportedOperationException()
    override fun clipPath(path: Path): Unit = throw UnsupportedOperationException()
    /**
     * close, reset, transform, moveTo and lineTo belong to the path-building part of CanvasHolder.
     * They throw the same way as the drawing calls.
     */
    override fun close(): Unit = throw UnsupportedOperationException()
    override fun reset(): Unit = throw UnsupportedOperationException()
    override fun transform(matrix: FloatArray): Unit = throw UnsupportedOperationException()
    override fun moveTo(x: Float, y: Float): Unit = throw UnsupportedOperationException()
    override fun lineTo(x: Float, y: Float): Unit = throw UnsupportedOperationException()

}
