/*
 * Repeats DebugPanelKt.showBillingStateSection with a stored billing state, dismiss callback and
 * Modifier each time it is invoked with a composer, then returns Unit.
 */
package app.dashboard.ui;

import billing.AccountDetailsOptions;
import functions.Function1;
import functions.Function2;
import compose.ResourceIds;
import app.compose.runtime.ComposeScope;
import results.Unit;
import ui.Modifier;

public final class ScreenSlotLambda implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a ComposeScope or the cast throws; the second argument is
        // only checked for null.
        ComposeScope composer = (ComposeScope)p1;
        ((Integer)p2).getClass();

        int changed = ResourceIds.updateChangedFlags(1);
        DebugPanelKt.showBillingStateSection(this.titleSlot, this.onDismiss, this.navState, composer, changed);

        return Unit.INSTANCE;
    }

    public ScreenSlotLambda(AccountDetailsOptions.BillingState titleSlot, Function1 onDismiss, Modifier navState, int flags) {
        this.titleSlot = titleSlot;
        this.onDismiss = onDismiss;
        this.navState = navState;
    }

    public final AccountDetailsOptions.BillingState titleSlot;
    public final Function1 onDismiss;
    public final Modifier navState;
}
