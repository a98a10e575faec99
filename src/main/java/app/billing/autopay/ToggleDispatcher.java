/*
 * Uses the captured boolean in one of two ways. Kind 0 passes its negation to a Function1 handler.
 * Any other kind navigates the captured NavController to a Screen2.CydeFenPicker destination built
 * with the boolean unchanged.
 */
package app.billing.autopay;

import app.navigation.core.NavController;
import app.billing.navigation.Screen2;
import functions.Action;
import functions.Function1;
import results.Unit;

// Toggle with captured value (branch selected by kind)
final class ToggleDispatcher implements Action {
    private final int kind;
    /**
     * A Function1 for kind 0 and a NavController for any other kind; the casts in execute rely on
     * this pairing.
     */
    private final Object target;
    private final boolean enabled;

    ToggleDispatcher(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                Function1 handler = (Function1) target;
                // The handler receives the opposite of enabled, so true is passed as false.
                Boolean value = !enabled;
                handler.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                NavController nav = (NavController) target;
                // Unlike kind 0, the destination gets enabled as captured, not negated.
                Screen2.CydeFenPicker dest = new Screen2.CydeFenPicker(enabled);
                NavController.navigate(nav, dest, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
