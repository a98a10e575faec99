/*
 * Contract for values that list their keyframes, report whether they animate and build a keyframe
 * animation.
 */
package app.animation.values;

import java.util.List;

import keyframes.BaseKeyframeAnimation;

import model.Keyframe;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimatableValue();

    List<Keyframe<K>> getKeyframes();

    boolean isAnimated();
}
