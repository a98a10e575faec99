/*
 * Invalidates the target when invoked, but only if the enabled flag given at construction is true;
 * either way the call returns Unit.INSTANCE.
 */
package app.dispatch;

import functions.Action;

import results.Unit;

import state.Invalidatable;

public final class ConditionalInvalidator implements Action {
    public final boolean enabled;
    public final Invalidatable target;

    public ConditionalInvalidator(boolean enabled, Invalidatable target) {
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            this.target.invalidate();
        }
        return Unit.INSTANCE;
    }
}
