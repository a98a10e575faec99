/*
 * Replays HandleComposables.selectionHandle with the stored offset provider, modifier and seed and
 * the ComposeScope it is invoked with. The changed flags are always adjustFlags(1).
 */
package app.dispatch;

import flags.ResourceIds;
import functions.BinaryFunction;
import results.Unit;
import app.compose.runtime.ComposeScope;
import selection.HandleOffsetProvider;
import ui.Modifier;

public final class TextStyleAction implements BinaryFunction {
    public final HandleOffsetProvider state;
    public final Modifier style;
    public final long seed;

    public TextStyleAction(HandleOffsetProvider offsetProvider, Modifier modifier, long seed, int changed) {
        this.state = offsetProvider;
        this.style = modifier;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope scope = (ComposeScope) obj;
        ((Number) obj2).intValue();
        // No stored value feeds the flags, so every invoke passes the same adjusted 1.
        int changedFlags = ResourceIds.adjustFlags(1);
        HandleComposables.selectionHandle(this.state, this.style, this.seed, scope, changedFlags);
        return Unit.INSTANCE;
    }
}
