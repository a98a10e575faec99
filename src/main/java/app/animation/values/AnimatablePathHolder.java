/*
 * Groups four final keyframe values for a path, an integer value and a float value for each axis.
 * Each is stored as given, with no checks.
 */
package app.animation.values;

public final class AnimatablePathHolder {
    public final IntegerAnimatableValue xKeyframes;
    public final IntegerAnimatableValue yKeyframes;
    public final FloatAnimatableValue xAnimatable;
    public final FloatAnimatableValue yAnimatable;

    public AnimatablePathHolder(IntegerAnimatableValue xKeyframes, IntegerAnimatableValue yKeyframes, FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable) {
        this.xKeyframes = xKeyframes;
        this.yKeyframes = yKeyframes;
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }
}
