/*
 * Turns the keyframes held by StateHolder into a FloatKeyframeAnimation; the two-argument
 * constructor passes its arguments to StateHolder unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.FloatKeyframeAnimation;

public final class FloatAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation<Float, Float> createKeyframes() {
        // Each call builds a new animation over the same inherited keyframes.
        return new FloatKeyframeAnimation((List)this.keyframes);
    }

    public FloatAnimatableValue() {
        super(unreachable());
    }

    public FloatAnimatableValue(int n, Object object) {
        super(n, object);
    }

    // Always throws, so the no-argument constructor never completes.
    private static int unreachable() {
        throw null;
    }
}
