/*
 * Advances a decay-style animation by one frame. Given a frame time in nanoseconds, it works out a
 * play time, asks the state's animation spec for the new value and velocity from the current value
 * toward the zero target, and writes both back into the shared state. It then passes the change in
 * value to the delta callback. The state carries the value, velocity and last frame time between
 * frames, so each call depends on the frame time stored by the previous one.
 */
package app.mobile.callbacks;

import animation.FloatVector;
import core.Unit;
import math.MoneyUtil;

public final class AnimationFrameHandler implements functions.Function1 {
    public final FlingAnimationState state;
    public final float durationScale;
    public final functions.Function1 onDelta;

    public AnimationFrameHandler(FlingAnimationState state, float durationScale, functions.Function1 onDelta) {
        this.state = state;
        this.durationScale = durationScale;
        this.onDelta = onDelta;
    }

    @Override
    public final Object invoke(Object obj) {
        long playTime;
        long frameTimeNanos = ((Long) obj).longValue();
        FlingAnimationState animationState = this.state;
        // Long.MIN_VALUE marks a state that has not seen a frame yet, so the first frame gives an
        // elapsed time of zero.
        if (animationState.lastFrameTime == Long.MIN_VALUE) {
            animationState.lastFrameTime = frameTimeNanos;
        }
        FloatVector currentVector = new FloatVector(animationState.value);
        float scale = this.durationScale;
        if (scale == 0.0f) {
            // No scaling: jump straight to the end of the animation.
            FloatVector startVector = new FloatVector(this.state.value);
            FlingAnimationState durationState = this.state;
            // The duration is measured from the current value toward the zero target with the
            // stored velocity.
            playTime = durationState.animationSpec.getDurationNanos(startVector, FlingAnimationState.ZERO_VECTOR, durationState.velocityVector);
        } else {
            FlingAnimationState timedState = this.state;
            // Elapsed time since the previous frame, stretched by the scale: 16,000,000 ns with
            // scale 2 gives 8,000,000 ns.
            playTime = MoneyUtil.roundToLong(((frameTimeNanos - timedState.lastFrameTime) / scale));
        }
        float newValue = this.state.animationSpec.getValueFromNanos(playTime, currentVector, FlingAnimationState.ZERO_VECTOR, this.state.velocityVector).value;
        this.state.velocityVector = this.state.animationSpec.getVelocityFromNanos(playTime, currentVector, FlingAnimationState.ZERO_VECTOR, this.state.velocityVector);
        this.state.lastFrameTime = frameTimeNanos;
        // Computed before the value is overwritten two lines below, as old minus new, so a value
        // falling from 10 to 7 reports 3.
        Float delta = Float.valueOf(this.state.value - newValue);
        FlingAnimationState updatedState = this.state;
        updatedState.value = newValue;
        this.onDelta.invoke(delta);
        return Unit.INSTANCE;
    }
}
