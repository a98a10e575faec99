/*
 * Builds a new ShapeKeyframeAnimation over ShapeData values from StateHolder's keyframes on each
 * call; the constructor forwards both arguments to StateHolder unchanged.
 */
package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import keyframes.BaseKeyframeAnimation;
import keyframes.ShapeKeyframeAnimation;

import shapes.ShapeData;

public final class ShapeAnimatableValue extends StateHolder {
    @Override
    public final BaseKeyframeAnimation<ShapeData, ShapeData> createKeyframes() {
        return new ShapeKeyframeAnimation((List)this.keyframes);
    }

    public ShapeAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
