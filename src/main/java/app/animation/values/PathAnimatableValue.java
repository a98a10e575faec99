/*
 * Builds a new untyped PathKeyframeAnimation from StateHolder's keyframes on each call; the
 * constructor forwards both arguments to StateHolder unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.PathKeyframeAnimation;

public final class PathAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new PathKeyframeAnimation((List)this.keyframes);
    }

    public PathAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
