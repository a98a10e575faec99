/*
 * Replays TextFieldCore.selectionHandles with the stored selection manager and enabled flag and
 * the ComposeScope it is invoked with. The changed flags are always adjustFlags(1).
 */
package app.dispatch;

import flags.ResourceIds;
import functions.BinaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import selection.SelectionManager;

public final class ToggleEnabledAction implements BinaryFunction {
    public final SelectionManager state;
    public final boolean enabled;

    public ToggleEnabledAction(SelectionManager selectionManager, boolean enabled, int changed) {
        this.state = selectionManager;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The unboxed second argument does not reach the call.
        int changedFlags = ResourceIds.adjustFlags(1);
        TextFieldCore.selectionHandles(this.state, this.enabled, scope, changedFlags);
        return Unit.INSTANCE;
    }
}
