/*
 * Builds a new PointKeyframeAnimation over PointF values from StateHolder's keyframes on each
 * call; the constructor forwards both arguments to StateHolder unchanged.
 */
package app.animation.values;

import android.graphics.PointF;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.PointKeyframeAnimation;

public final class PointAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createKeyframes() {
        return new PointKeyframeAnimation((List)this.keyframes);
    }

    public PointAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
