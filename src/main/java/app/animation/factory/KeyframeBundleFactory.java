/*
 * Builds a KeyframeBundle of up to three animation handles from optional start, end and shape
 * values. Each value that is present is started with animate, and every listener it gets shares
 * the same AnimationContext and ContextCache. A value that is absent gives a null handle. The
 * shape value also gets a GraphicsLayerScope over a Renderable, built from the context's or the
 * cache's entry origin, whichever the current transition phase prefers.
 */
package app.animation.factory;

import app.render.Renderable;

import listeners.ValueListener;

import transition.Provider;

public final class KeyframeBundleFactory implements BundleSource {

    public final Provider.Value startValue;
    public final Provider.Value endValue;
    public final Provider keyframeSet;
    public final AnimationContext context;
    public final ContextCache contextCache;
    public final Provider.Value shapeValue;

    /**
     * All six references are stored as given, and any of the three values may be null because
     * create checks each one.
     */
    public KeyframeBundleFactory(Provider.Value startValue, Provider.Value endValue, Provider keyframeSet, AnimationContext context, ContextCache contextCache, Provider.Value shapeValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.keyframeSet = keyframeSet;
        this.context = context;
        this.contextCache = contextCache;
        this.shapeValue = shapeValue;
    }

    /**
     * Reads the fields into locals once, then animates start, end and shape in that order; the
     * shape step uses the renderable chosen between them.
     */
    @Override
    public final KeyframeBundle create() {
        ContextEntry entry;
        Provider.Value.Handle startHandle;
        AnimationContext animationContext = this.context;
        Provider.Value start = startValue;
        ContextCache contextCache = this.contextCache;
        if (start != null) {
            startHandle = start.animate(new StartListener(animationContext, contextCache), new EndListener(animationContext, contextCache));
        } else {
            startHandle = null;
        }
        Provider.Value end = this.endValue;
        // The end value's second listener is a ValueListener built with the constant 2 and the
        // same context and cache.
        Provider.Value.Handle endHandle = end != null ? end.animate(new UpdateListener(animationContext, contextCache), new ValueListener(animationContext, 2, contextCache)) : null;
        // Before entering, the context's entry wins over the cache's; otherwise the cache's wins.
        Renderable renderable = keyframeSet.transitionState.getCurrentState() == AnimationPhase.PreEnter ? (entry = animationContext.getData().entry) != null ? new Renderable(entry.origin) : (entry = contextCache.getData().entry) != null ? new Renderable(entry.origin) : null : (entry = contextCache.getData().entry) != null ? new Renderable(entry.origin) : (entry = animationContext.getData().entry) != null ? new Renderable(entry.origin) : null;
        Provider.Value shape = shapeValue;
        // The renderable is null when neither entry exists, and it is passed into the scope as is.
        Provider.Value.Handle shapeHandle = shape != null ? shape.animate(Interpolators.DEFAULT, new GraphicsLayerScope(renderable, animationContext, contextCache)) : null;
        // Handles keep the order start, end, shape; for example, with only shapeValue set the
        // bundle holds null, null and the shape handle.
        return new KeyframeBundle(startHandle, endHandle, shapeHandle);
    }
}
