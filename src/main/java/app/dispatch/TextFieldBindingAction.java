/*
 * Replays a HandleComposables.cursorHandle call with the stored modifier and index and the
 * ComposeScope it is invoked with. The changed flags are always adjustFlags(1).
 */
package app.dispatch;

import flags.ResourceIds;
import functions.BinaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import ui.Modifier;

public final class TextFieldBindingAction implements BinaryFunction {
    public final Modifier style;
    public final int index;

    public TextFieldBindingAction(Modifier modifier, int changed, int index) {
        this.style = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // The unboxed second argument does not reach the call.
        int changedFlags = ResourceIds.adjustFlags(1);
        HandleComposables.cursorHandle(this.style, scope, changedFlags, this.index);
        return Unit.INSTANCE;
    }
}
