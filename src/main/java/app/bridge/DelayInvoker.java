/*
 * Captures a modifier, a colour and a content function, and replays ContentSurface.surface with
 * them when invoked with a Composer. The Integer argument is unboxed and discarded.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final long color;
    public final Function2 content;

    public DelayInvoker(Modifier.Companion modifier, long color, Function2 content, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are a constant run through updateChangedFlags, not the changed value given to
        // the constructor, so every replay is flagged the same way.
        ContentSurface.surface(this.modifier, this.color, this.content, composeScope, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
