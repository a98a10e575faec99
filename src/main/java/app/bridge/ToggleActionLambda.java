/*
 * Captures one toggleActionWithModifiers call's six arguments plus two flag ints, and replays the
 * call whenever invoke receives a ComposeScope. The first flag int has its lowest bit set and is
 * converted; the second is forwarded unchanged. Fields are final, the second invoke argument is
 * unused, and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ToggleAction.toggleActionWithModifiers with the captured arguments.
public final class ToggleActionLambda implements Function2 {

    public final Modifier.Element holder;
    public final boolean enabled;
    /**
     * enabled and visible are both booleans, and modifier and contentModifier are both Content, so
     * each pair must keep its order.
     */
    public final boolean visible;
    public final Action onClick;
    public final Content modifier;
    public final Content contentModifier;
    public final int flagsA;
    public final int flagsB;

    public ToggleActionLambda(Modifier.Element holder,
                       boolean enabled,
                       boolean visible,
                       Action onClick,
                       Content modifier,
                       Content contentModifier,
                       int flagsA,
                       int flagsB) {
        this.holder = holder;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // flagsA 14 becomes 15 here; flagsB is left alone.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);
        // The composer comes after contentModifier, followed by the converted value and then
        // flagsB.
        ToggleAction.toggleActionWithModifiers(
                holder,
                enabled,
                visible,
                onClick,
                modifier,
                contentModifier,
                composer,
                outerChanged,
                flagsB
        );
        return Unit.INSTANCE;
    }
}
