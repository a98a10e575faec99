/*
 * Handles the start of a drag once touch slop is crossed. It resets the node's accumulated drag
 * and asks the node's predicate whether the down event may drag. If it may, it makes sure an
 * unbounded event channel exists and a listener coroutine is running, seeds the velocity tracker
 * with the down event, and sends a Started event. The node's channel and listening flag are shared
 * state with the launched listener.
 */
package app.mobile.callbacks;

import com.google.android.gms.internal.measurement.CoroutineLauncher;

import channels.ChannelFactory;
import channels.EventChannel;
import core.Unit;
import geometry.Duration2;
import helpers.CommonHelpers;
import pointer.PointerChange;
import velocity.PointerVelocityTracker;

public final class DragTracker implements functions.Function3 {
    public final Color2 node;
    public final PointerVelocityTracker velocityTracker;

    public DragTracker(Color2 node, PointerVelocityTracker velocityTracker) {
        this.node = node;
        this.velocityTracker = velocityTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PointerChange down = (PointerChange) obj;
        PointerChange slopChange = (PointerChange) obj2;
        Duration2 overSlop = (Duration2) obj3;
        Color2 color2 = this.node;
        color2.accumulatedDrag = 0L;
        if (((Boolean) color2.canDrag.invoke(down)).booleanValue()) {
            // The flag keeps a later drag from launching a second listener. The channel is created
            // lazily and then reused across drags.
            if (!color2.isListeningForEvents) {
                if (color2.channel == null) {
                    color2.channel = ChannelFactory.create(Integer.MAX_VALUE, 6, null);
                }
                color2.isListeningForEvents = true;
                CoroutineLauncher.launch(color2.getCoroutineScope(), null, null, new DragEventsListener(color2, null), 3);
            }
            CommonHelpers.addPointerChange(this.velocityTracker, down, 0L);
            // The drag starts where the slop was crossed, minus the offset past the slop.
            long startOffset = Duration2.minus(slopChange.position, overSlop.packedValue);
            EventChannel channel = color2.channel;
            // trySend does not suspend. When there is no channel, no Started event is sent.
            if (channel != null) {
                channel.trySend(new DragEvent.Started(startOffset));
            }
        }
        return Unit.INSTANCE;
    }
}
