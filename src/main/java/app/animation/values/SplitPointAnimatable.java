/*
 * Presents separate float x and y keyframe values as one PointF animatable value by joining their
 * two float animations into a single split-dimension path animation.
 */
package app.animation.values;

import android.graphics.PointF;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.FloatKeyframeAnimation;
import keyframes.SplitDimensionPathKeyframeAnimation;

import model.Keyframe;

public final class SplitPointAnimatable implements AnimatableValue<PointF, PointF> {
    public final FloatAnimatableValue xAnimatable;
    public final FloatAnimatableValue yAnimatable;

    public SplitPointAnimatable(FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    /**
     * Builds fresh float animations for both axes on each call; the casts hold because
     * FloatAnimatableValue.createKeyframes returns a FloatKeyframeAnimation.
     */
    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimatableValue() {
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xAnimatable.createKeyframes(), (FloatKeyframeAnimation) this.yAnimatable.createKeyframes());
    }

    /**
     * No combined keyframe list exists, so callers must use createAnimatableValue or the per-axis
     * values.
     */
    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue." );
    }

    /**
     * Animated when either axis is; for example, a static x with an animated y still returns true.
     */
    @Override
    public final boolean isAnimated() {
        return this.xAnimatable.isAnimated() || this.yAnimatable.isAnimated();
    }
}
