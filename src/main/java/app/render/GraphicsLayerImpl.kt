/*
 * Stores graphics-layer properties set through GraphicsLayerScope and records each property that
 * really changes as its own bit in dirtyFlags. Each setter compares the new value with the stored
 * one before writing, so repeating a value marks nothing. Packed Long properties are compared with
 * helper equality functions, while floats, ints and booleans use plain !=. Lifecycle callbacks and
 * setDepth do nothing, and density must be assigned before getDensity or getFontScale is called.
 */
package app.render

import unit.Density
import unit.LayoutDirection

/**
 * Implementation of [GraphicsLayerScope] that stores the requested layer
 * properties and records every changed property as a bit in [dirtyFlags].
 */
class GraphicsLayerImpl : GraphicsLayerScope {
    /**
     * Bits: scaleX 1, scaleY 2, alpha 4, translationX 16, translationY 32, transformOrigin 64,
     * shadowColor 128, rotationZ 1024, cameraDistance 2048, pivot 4096, shape 8192, clip 16384,
     * compositingStrategy 524288. They only accumulate here; e.g. changing scaleX and then alpha
     * leaves 1 or 4 = 5.
     */
    @JvmField
    var dirtyFlags: Int = 0

    /** The X-axis scaling factor. */
    @JvmField
    var scaleX: Float = 0f

    /** The Y-axis scaling factor. */
    @JvmField
    var scaleY: Float = 0f

    /** Opacity of the layer. */
    @JvmField
    var alpha: Float = 0f

    @JvmField
    var translationX: Float = 0f

    @JvmField
    var translationY: Float = 0f

    /**
     * A packed Long whose setter compares it with Color2.isSame rather than ==.
     */
    @JvmField
    var transformOrigin: Long = 0L

    /** The shadow color. */
    @JvmField
    var shadowColor: Long = 0L

    @JvmField
    var rotationZ: Float = 0f

    @JvmField
    var cameraDistance: Float = 0f

    /**
     * A packed Long whose setter compares it with TransformOrigins.areEqual.
     */
    @JvmField
    var pivot: Long = 0L

    /** The shape of the layer. */
    @JvmField
    var shape: Shape? = null

    /** Whether content is clipped to the [shape]. */
    @JvmField
    var clip: Boolean = false

    /**
     * Exposed unchanged through getSize.
     */
    @JvmField
    var size: Long = 0L

    @JvmField
    var density: Density? = null

    @JvmField
    var layoutDirection: LayoutDirection? = null

    @JvmField
    var compositingStrategy: Int = 0

    @JvmField
    var outline: Outline2? = null

    override fun setTransformOrigin(j: Long) {
        if (!Color2.isSame(transformOrigin, j)) {
            dirtyFlags = dirtyFlags or 64
            transformOrigin = j
        }
    }

    override fun setScaleY(f: Float) {
        if (scaleY != f) {
            scaleY = f
            dirtyFlags = dirtyFlags or 2
        }
    }

    override fun setClip(z: Boolean) {
        if (clip != z) {
            clip = z
            dirtyFlags = dirtyFlags or 16384
        }
    }

    override fun onLayerReset() {}

    override fun onLayerDetach() {}

    /**
     * Throws NullPointerException if density has not been assigned yet.
     */
    override fun getFontScale(): Float = density!!.getFontScale()

    override fun onLayerAttach() {}

    override fun getDensity(): Float {
        return density!!.getDensity()
    }

    override fun onLayerFrame() {}

    override fun setTranslationY(f: Float) {
        if (translationY != f) {
            translationY = f
            dirtyFlags = dirtyFlags or 32
        }
    }

    override fun setCompositingStrategy(i: Int) {
        if (compositingStrategy != i) {
            dirtyFlags = dirtyFlags or 524288
            compositingStrategy = i
        }
    }

    /**
     * Ignored: no field stores a depth and no flag is set.
     */
    override fun setDepth(f: Float) {}

    override fun setShape(shape: Shape?) {
        // != calls equals, so assigning a distinct but equal shape leaves bit 8192 unset.
        if (this@GraphicsLayerImpl.shape != shape) {
            dirtyFlags = dirtyFlags or 8192
            this@GraphicsLayerImpl.shape = shape
        }
    }

    override fun setPivot(j: Long) {
        if (!TransformOrigins.areEqual(pivot, j)) {
            dirtyFlags = dirtyFlags or 4096
            pivot = j
        }
    }

    override fun setCameraDistance(f: Float) {
        if (cameraDistance != f) {
            cameraDistance = f
            dirtyFlags = dirtyFlags or 2048
        }
    }

    override fun setRotationZ(f: Float) {
        if (rotationZ != f) {
            rotationZ = f
            dirtyFlags = dirtyFlags or 1024
        }
    }

    override fun getSize(): Long = size

    override fun setTranslationX(f: Float) {
        if (translationX != f) {
            translationX = f
            dirtyFlags = dirtyFlags or 16
        }
    }

    override fun setShadowColor(j: Long) {
        if (!Color2.isSame(shadowColor, j)) {
            dirtyFlags = dirtyFlags or 128
            shadowColor = j
        }
    }

    override fun setAlpha(f: Float) {
        if (alpha == f) {
            return
        }
        dirtyFlags = dirtyFlags or 4
        alpha = f
    }

    override fun onLayerRelease() {}

    override fun setScaleX(f: Float) {
        if (scaleX != f) {
            scaleX = f
            dirtyFlags = dirtyFlags or 1
        }
    }
}
