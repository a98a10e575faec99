/*
 * Builds a new untyped RawKeyframeAnimation from StateHolder's keyframes on each call; the
 * constructor forwards both arguments to StateHolder unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.RawKeyframeAnimation;

public final class RawAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new RawKeyframeAnimation((List)this.keyframes);
    }

    public RawAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
