package app.animation.values;

import app.functions.StateHolder;

import java.util.List;

import model.DocumentData;

import keyframes.BaseKeyframeAnimation;
import keyframes.TextKeyframeAnimation;

public final class TextAnimatableValue extends StateHolder {
    /**
     * Each call returns a new DocumentData animation over the inherited keyframes, unchecked by
     * the raw cast.
     */
    @Override
    public final BaseKeyframeAnimation<DocumentData, DocumentData> createKeyframes() {
        return new TextKeyframeAnimation((List)this.keyframes);
    }

    public TextAnimatableValue(int n, Object object) {
        super(n, object);
    }
}
