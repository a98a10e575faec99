/*
 * Runs one of two jobs on untyped captured objects, picked by kind. Kind 0 reads the enabled flag
 * of an AutoPayScreenState and sets one of two MutableStateHolders to true. Any other kind treats
 * the objects as a DragController, a ScrollResult and a ScrollConfig. It resumes waiters from the
 * end of the controller's list while their bounds are in view, clears a pending reset once the
 * controller's rect is in bounds, and then stores the computed scroll in the ScrollResult.
 */
package app.billing.autopay;

import java.util.NoSuchElementException;

import app.compose.runtime.MutableStateHolder;
import app.mobile.callbacks.DragController;
import app.mobile.callbacks.ScrollConfig;
import app.mobile.callbacks.ScrollResult;
import app.mobile.callbacks.WaiterList;
import collection.MutableVector;
import functions.Action;
import geometry.FloatRect;
import results.Unit;

final class MultiSourceUpdater implements Action {
    private final int kind;
    private final Object first;
    private final Object second;
    /**
     * The cast each field receives depends on kind, so callers must pass objects that match the
     * branch they select.
     */
    private final Object third;

    MultiSourceUpdater(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object execute() {
        if (kind == 0) {
            AutoPayScreenState viewModel = (AutoPayScreenState) first;
            // Exactly one holder is raised per call: second when enabled, third otherwise. Neither
            // holder is ever set back to false here.
            if (viewModel.enabled) {
                Boolean value = Boolean.TRUE;
                ((MutableStateHolder) second).setValue(value);
            } else {
                Boolean value = Boolean.TRUE;
                ((MutableStateHolder) third).setValue(value);
            }
            return Unit.INSTANCE;
        }
        DragController layer = (DragController) first;
        WaiterList waiters = layer.waiters;
        // Resume and drop waiters from the end while their bounds are already in view (or unknown)
        while (true) {
            // Items is reread on each pass because removeAt below shrinks it. Size minus one
            // indexes the last waiter.
            MutableVector items = waiters.items;
            int size = items.size;
            if (size == 0) {
                break;
            }
            if (size == 0) {
                throw new NoSuchElementException("MutableVector is empty.");
            }
            size--;
            FloatRect waiterRect = (FloatRect) ((DragController.Waiter) items.content[size]).boundsProvider.execute();
            // A null rect counts as in view, so that waiter is resumed. The loop stops at the
            // first waiter whose bounds are known and outside the controller's bounds, leaving it
            // and every earlier waiter queued.
            if (waiterRect == null ? false : !layer.isInBounds(waiterRect, layer.bounds)) {
                break;
            }
            MutableVector remaining = waiters.items;
            ((DragController.Waiter) remaining.removeAt(remaining.size - 1)).continuation.resumeWith(Unit.INSTANCE);
        }
        // The reset flag is cleared only when a rect exists and lies within bounds; with no rect
        // it stays pending.
        if (layer.pendingReset) {
            FloatRect rect = layer.rectOrNull();
            boolean hasRect = rect != null;
            if (hasRect) {
                hasRect = layer.isInBounds(rect, layer.bounds);
            }
            if (hasRect) {
                layer.pendingReset = false;
            }
        }
        // The scroll is computed after waiters are resumed and the reset flag is updated, so it
        // runs against the updated controller.
        float scrolled = DragController.computeScroll(layer, (ScrollConfig) third);
        ((ScrollResult) second).value = scrolled;
        return Unit.INSTANCE;
    }
}
