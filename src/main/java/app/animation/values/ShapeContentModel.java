/*
 * Holds a composition holder and eight animatable properties for a shape. All nine are final and
 * set only through the constructor, and the no-argument form leaves every one null.
 */
package app.animation.values;

import android.graphics.PointF;

import components.AppComponentHolder;

import drawable.LottieDrawable;
import drawable.Layer;

import layers.BaseLayer;

import content.Content;

import shapes.ContentModel;

public final class ShapeContentModel implements ContentModel {
    public final AppComponentHolder composition;
    /**
     * Typed by the AnimatableValue interface, so it accepts a SplitPointAnimatable as well as
     * other PointF values.
     */
    public final AnimatableValue<PointF, PointF> pathValue;
    public final TextAnimatableValue rectangleValue;
    public final FloatAnimatableValue dashPatternValue;
    public final OpacityAnimatableValue dashValue;
    public final FloatAnimatableValue scaleValue;
    public final FloatAnimatableValue startOpacityValue;
    public final FloatAnimatableValue textValue;
    public final FloatAnimatableValue rotationValue;

    public ShapeContentModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are stored by position, not by parameter name: the fourth and fifth fill
     * dashPatternValue and dashValue, the sixth, named floatAnimatableValue2, becomes scaleValue,
     * and the seventh, named scaleValue, becomes startOpacityValue. Reordering these assignments
     * quietly moves properties for every caller.
     */
    public ShapeContentModel(AppComponentHolder appComponentHolder, AnimatableValue<PointF, PointF> animatableValue, TextAnimatableValue textAnimatableValue, FloatAnimatableValue floatAnimatableValue, OpacityAnimatableValue opacityAnimatableValue, FloatAnimatableValue floatAnimatableValue2, FloatAnimatableValue scaleValue, FloatAnimatableValue textValue,FloatAnimatableValue rotationValue){
        this.composition = appComponentHolder;
        this.pathValue = animatableValue;
        this.rectangleValue = textAnimatableValue;
        this.dashPatternValue = floatAnimatableValue;
        this.dashValue = opacityAnimatableValue;
        this.scaleValue = floatAnimatableValue2;
        this.startOpacityValue = scaleValue;
        this.textValue = textValue;
        this.rotationValue = rotationValue;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, Layer layer, BaseLayer baseLayer) {
        return null;
    }
}
