/*
 * Builds a new OpacityKeyframeAnimation over integer values from StateHolder's keyframes on each
 * call; the constructor forwards both arguments unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.OpacityKeyframeAnimation;

public final class OpacityAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new OpacityKeyframeAnimation((List)this.keyframes);
    }

    public OpacityAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
