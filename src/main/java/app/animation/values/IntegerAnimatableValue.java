/*
 * Builds a new IntegerKeyframeAnimation from StateHolder's keyframes on each call; the constructor
 * forwards both arguments to StateHolder unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.IntegerKeyframeAnimation;

public final class IntegerAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new IntegerKeyframeAnimation((List)this.keyframes);
    }

    public IntegerAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
