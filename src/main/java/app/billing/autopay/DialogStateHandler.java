/*
 * Adapts a composable call to a two-argument function. When invoked with a ComposeScope and an
 * Integer, it calls AutoPayScreenKt.AmountRow with the captured modifier, the two actions and the
 * two callbacks.
 */
package app.billing.autopay;

import app.compose.runtime.ComposeScope;
import app.payment2.Payment2Action;
import functions.Function1;
import functions.Function2;
import recompose.ResourceIds;
import results.Unit;
import ui.Modifier;

final class DialogStateHandler implements Function2 {
    private final Modifier state;
    private final Payment2Action.AmountAction option;
    private final Function1 onDismiss;
    private final Payment2Action.MethodAction option2;
    private final Function1 onSave;
    /**
     * Captured from the creating call and reused on every invoke.
     */
    private final int flags;

    DialogStateHandler(Modifier state, Payment2Action.AmountAction option,
                       Function1 onDismiss, Payment2Action.MethodAction option2, Function1 onSave, int flags) {
        this.state = state;
        this.option = option;
        this.onDismiss = onDismiss;
        this.option2 = option2;
        this.onSave = onSave;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The second argument is only checked through getClass, which throws if it is null or not
        // an Integer; its value is not otherwise read.
        ComposeScope scope = (ComposeScope) o1;
        ((Integer) o2).getClass();
        // The lowest bit of the stored flags is forced on before updateChangedFlags, so flags 6
        // are passed as 7. The result goes to AmountRow as its changed argument.
        int changed = ResourceIds.updateChangedFlags(flags | 1);
        AutoPayScreenKt.AmountRow(state, option, onDismiss, option2, onSave, scope, changed);
        return Unit.INSTANCE;
    }
}
