/*
 * Holds one of two deferred composable calls, chosen by the constructor that built it. The first
 * constructor stores kind 0, which later calls AutoPayScreenKt.AutoPayHost. The second stores kind
 * 1, which calls DebugPanelKt.showMaintenanceSection. The untyped first and second fields are cast
 * back to the types their constructor stored, so kind and field contents must stay paired.
 */
package app.billing.autopay;

import app.compose.runtime.ComposeScope;
import app.dashboard.ui.DebugPanelKt;
import functions.Action;
import functions.Function1;
import functions.Function2;
import maintenance.MaintenanceOverrides;
import recompose.ResourceIds;
import results.Unit;
import ui.Modifier;

final class DualStateHandler implements Function2 {
    /**
     * Holds an Action for kind 0 and a Modifier.Element for kind 1.
     */
    private final Object first;
    /**
     * Holds an AutoPayViewModel for kind 0 and MaintenanceOverrides for kind 1.
     */
    private final Object second;
    private final Function1 callback;
    private final int kind;

    DualStateHandler(Function1 callback, Action a, AutoPayViewModel b, int c) {
        this.kind = 0;
        this.callback = callback;
        this.first = a;
        this.second = b;
    }

    DualStateHandler(Modifier.Element a, MaintenanceOverrides b, Function1 callback, int c) {
        this.kind = 1;
        this.first = a;
        this.second = b;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int branch = kind;
        // The Integer argument is only type-checked by getClass on the next line; null or a
        // non-Integer throws before either branch runs.
        ComposeScope scope = (ComposeScope) o1;
        ((Integer) o2).getClass();
        switch (branch) {
            case 0: {
                // Both branches pass updateChangedFlags(1) rather than any captured flags.
                int changed = ResourceIds.updateChangedFlags(1);
                Action onSave = (Action) first;
                AutoPayViewModel viewModel = (AutoPayViewModel) second;
                AutoPayScreenKt.AutoPayHost(callback, onSave, viewModel, scope, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ResourceIds.updateChangedFlags(1);
                MaintenanceOverrides overrides = (MaintenanceOverrides) second;
                Function1 handler = callback;
                DebugPanelKt.showMaintenanceSection((Modifier.Element) first, overrides, handler, scope, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
