/*
 * Captures one toggleActionWithContent call's arguments, with a TriFunction as its content, plus
 * two flag ints, and replays that call when invoke gets a ComposeScope. The first flag int gets
 * bit 0 set and is converted, and the second is forwarded as the last argument. Fields are final,
 * the second invoke argument is ignored, and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import functions.TriFunction;
import results.Unit;

// Restart callback that re-invokes
// `toggleActionWithContent(Modifier.Element, boolean, boolean, Action, TriFunction, ComposeScope, int, int)`
// with the captured arguments.
public final class ToggleActionLambdaSimple implements Function2 {

    public final Modifier.Element holder;
    public final boolean enabled;
    public final boolean visible;
    public final Action onClick;
    public final TriFunction content;
    public final int flagsA;
    public final int flagsB;

    public ToggleActionLambdaSimple(Modifier.Element holder,
                             boolean enabled,
                             boolean visible,
                             Action onClick,
                             TriFunction content,
                             int flagsA,
                             int flagsB) {
        this.holder = holder;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // Forces the lowest bit on before conversion, so flagsA 20 becomes 21.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);
        // The TriFunction content sits just before the composer; enabled and visible, both
        // booleans, keep their captured order.
        ToggleAction.toggleActionWithContent(
                holder,
                enabled,
                visible,
                onClick,
                content,
                composer,
                outerChanged,
                flagsB
        );
        return Unit.INSTANCE;
    }
}
