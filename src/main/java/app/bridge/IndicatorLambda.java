/*
 * Captures one ActionCard call's arguments plus a flags int and replays the call whenever invoke
 * receives a ComposeScope. The changed-flags argument comes from a constant, while the captured
 * flags int is forwarded as the last argument. Fields are final, the second invoke argument is
 * ignored, and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.focus.InteractionChannel;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ActionCardKt.ActionCard with the captured arguments,
// a fixed changed-flags value and the captured flags int.
public final class IndicatorLambda implements Function2 {

    public final Modifier holder;
    public final Action onClick;
    public final boolean enabled;
    public final InteractionChannel interaction;
    public final Content modifier;
    /**
     * Forwarded verbatim as ActionCard's final argument, with no bit adjustment.
     */
    public final int flags;

    public IndicatorLambda(Modifier holder,
                  Action onClick,
                  boolean enabled,
                  InteractionChannel interaction,
                  Content modifier,
                  int changed,
                  int flags) {
        this.holder = holder;
        this.onClick = onClick;
        this.enabled = enabled;
        this.interaction = interaction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // A constant rather than a field, so every IndicatorLambda passes the same changed flags.
        int outerFlags = ResourceIds.changedFlags(24577);
        // holder comes before onClick here, unlike the button callbacks, and must match
        // ActionCard's parameter order.
        ActionCardKt.ActionCard(
                holder,
                onClick,
                enabled,
                interaction,
                modifier,
                composer,
                outerFlags,
                flags
        );
        return Unit.INSTANCE;
    }
}
