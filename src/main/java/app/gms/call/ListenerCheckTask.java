/*
 * Call that checks and removes the listener registered under one key in an AutoPayState, answering
 * through a Boolean TaskSource.
 */
package app.gms.call;

import app.gms.common.FeatureDescriptor;
import app.gms.task.TaskSource;

public final class ListenerCheckTask extends TaskApiCall<Boolean> {

    public final ListenerKey<?> key;

    public ListenerCheckTask(ListenerKey<?> listenerKey, TaskSource<Boolean> taskSource) {
        super(taskSource);
        this.key = listenerKey;
    }

    /**
     * Nothing is recorded on the payment event for this call.
     */
    @Override
    public final void track(PaymentEvent paymentEvent, boolean z) {
    }

    @Override
    public final boolean autoResolves(AutoPayState<?> autoPayState) {
        if (autoPayState.listeners.get(this.key) == null) {
            return false;
        }
        throw null;
    }

    @Override
    public final FeatureDescriptor[] requiredFeatures(AutoPayState<?> autoPayState) {
        if (autoPayState.listeners.get(this.key) == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final void perform(AutoPayState<?> autoPayState) {
        // Removal happens before the check, so the key is gone from listeners either way; with no
        // entry, the task completes with false.
        if (autoPayState.listeners.remove(this.key) == null) {
            this.taskSource.trySetResult(Boolean.FALSE);
        } else {
            throw null;
        }
    }
}
