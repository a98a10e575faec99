/*
 * Handles the end of a drag. It records the final pointer change and computes the release
 * velocity, capped on each axis by the view configuration's maximum fling velocity. It then clears
 * both axis trackers for the next gesture and sends a Stopped event carrying that velocity on the
 * node's channel.
 */
package app.mobile.callbacks;

import channels.EventChannel;
import checks.Preconditions;
import core.Unit;
import coroutinescope.LazyFactory;
import helpers.CommonHelpers;
import packing.ResourceIds;
import pointer.PointerChange;
import pointer.PointerScope;
import units.VelocityValues;
import velocity.AxisVelocityTracker;
import velocity.PointerVelocityTracker;

public final class FlingVelocityHandler implements functions.Function1 {
    public final PointerVelocityTracker velocityTracker;
    public final PointerScope pointerScope;
    public final Color2 node;

    public FlingVelocityHandler(PointerVelocityTracker velocityTracker, PointerScope pointerScope, Color2 node) {
        this.velocityTracker = velocityTracker;
        this.pointerScope = pointerScope;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        PointerChange change = (PointerChange) obj;
        PointerVelocityTracker tracker = this.velocityTracker;
        CommonHelpers.addPointerChange(tracker, change, 0L);
        float maxFlingVelocity = this.pointerScope.getViewConfiguration().getMaximumFlingVelocity();
        // The same limit is packed into both axes, so x and y are each capped by the configured
        // maximum.
        long maximumVelocity = ResourceIds.pack(maxFlingVelocity, maxFlingVelocity);
        float maxX = VelocityValues.getX(maximumVelocity);
        float maxY = VelocityValues.getY(maximumVelocity);
        // The check is written as a negated conjunction, so a NaN limit also fails it, since NaN >
        // 0 is false.
        if (!(maxX > 0.0f && maxY > 0.0f)) {
            Preconditions.throwIllegalState("maximumVelocity should be a positive value. You specified=" + VelocityValues.describe(maximumVelocity));
        }
        AxisVelocityTracker xTracker = tracker.xTracker;
        float velocityX = xTracker.calculateVelocity(VelocityValues.getX(maximumVelocity));
        AxisVelocityTracker yTracker = tracker.yTracker;
        long velocity = ResourceIds.pack(velocityX, yTracker.calculateVelocity(VelocityValues.getY(maximumVelocity)));
        // The sample buffers and indices are reset only after the velocity is read, which leaves
        // the tracker empty for the next gesture.
        LazyFactory.fillAll(xTracker.samples, null);
        xTracker.sampleIndex = 0;
        LazyFactory.fillAll(yTracker.samples, null);
        yTracker.sampleIndex = 0;
        tracker.lastMoveTime = 0L;
        EventChannel channel = this.node.channel;
        if (channel != null) {
            FlingVelocity.Companion companion = FlingVelocity.COMPANION;
            // NaN components are sent as zero.
            long stopVelocity = ResourceIds.pack(Float.isNaN(VelocityValues.getX(velocity)) ? 0.0f : VelocityValues.getX(velocity),
                    !Float.isNaN(VelocityValues.getY(velocity)) ? VelocityValues.getY(velocity) : 0.0f);
            channel.trySend(new DragEvent.Stopped(stopVelocity));
        }
        return Unit.INSTANCE;
    }
}
