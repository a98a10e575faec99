/*
 * Stores the arguments of DebugPanelKt.showModalSheet and repeats that call when invoked with a
 * composer, then returns Unit. It carries a DebugSheetViewModel, an Action and an action callback,
 * so the modal sheet can be drawn again from a two-argument function call with the same inputs.
 */
package app.dashboard.ui;

import widgets.ServiceHolder;
import functions.Action;
import functions.Function1;
import functions.Function2;
import compose.ResourceIds;
import app.compose.runtime.ComposeScope;
import results.Unit;
import ui.Modifier;

public final class ScreenStateLambda implements Function2 {

    @Override
    public Object invoke(Object p1, Object p2) {
        ComposeScope composer = (ComposeScope)p1;
        ((Integer)p2).getClass();

        // The lowest bit of the stored changed flags is forced on. defaultFlags is passed exactly
        // as stored, last, after the composer and the changed value.
        int changed = ResourceIds.updateChangedFlags(this.changedFlags | 1);

        DebugPanelKt.showModalSheet(this.state, this.colorScheme, this.typography, this.onAction, this.formState,
                this.minWidth, this.maxWidth, composer, changed, this.defaultFlags);

        return Unit.INSTANCE;
    }

    public ScreenStateLambda(Modifier.Companion state, ServiceHolder colorScheme, Action typography,
                             Function1 onAction, DebugSheetViewModel formState,
                             long minWidth, long maxWidth, int changedFlags, int defaultFlags) {
        this.state = state;
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.onAction = onAction;
        this.formState = formState;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final Modifier.Companion state;
    public final ServiceHolder colorScheme;
    public final Action typography;
    public final Function1 onAction;
    public final DebugSheetViewModel formState;
    /**
     * Both widths are longs passed in the order given; swapping them would still compile, since
     * they share a type.
     */
    public final long minWidth;
    public final long maxWidth;
    public final int changedFlags;
    public final int defaultFlags;
}
