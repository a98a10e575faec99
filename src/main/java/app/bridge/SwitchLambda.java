/*
 * Captures one ButtonVariant call's nine arguments, including a Path and a TriFunction slot, and
 * replays the call whenever invoke receives a ComposeScope. A single captured flags int has its
 * lowest bit set and becomes the only changed-flags argument. Fields are final and read-only, the
 * second invoke argument is ignored, and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.flowlayout.FlowLayoutScope;
import app.focus.InteractionChannel;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import functions.TriFunction;
import results.Unit;

// Restart callback that re-invokes `ButtonVariantsKt.ButtonVariant(...)` with the captured
// arguments; the captured flags int becomes the changed-flags argument.
public final class SwitchLambda implements Function2 {

    public final Action onClick;
    public final Modifier holder;
    public final boolean enabled;
    /**
     * thumb is passed between enabled and state, which makes the argument list one longer than the
     * other button callbacks.
     */
    public final Path thumb;
    public final OffsetMath state;
    public final boolean interaction;
    public final FlowLayoutScope.Item content;
    public final InteractionChannel colors;
    public final TriFunction slotContent;
    public final int flags;

    public SwitchLambda(Action onClick,
                 Modifier holder,
                 boolean enabled,
                 Path thumb,
                 OffsetMath state,
                 boolean interaction,
                 FlowLayoutScope.Item content,
                 InteractionChannel colors,
                 TriFunction slotContent,
                 int flags) {
        this.onClick = onClick;
        this.holder = holder;
        this.enabled = enabled;
        this.thumb = thumb;
        this.state = state;
        this.interaction = interaction;
        this.content = content;
        this.colors = colors;
        this.slotContent = slotContent;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // With flags 12 the value converted is 13; an odd flags value is left as it is.
        int outerFlags = ResourceIds.changedFlags(flags | 0x1);
        // enabled and interaction are both booleans, so keeping them in their captured positions
        // is the only thing that stops a silent swap.
        ButtonVariantsKt.ButtonVariant(
                onClick,
                holder,
                enabled,
                thumb,
                state,
                interaction,
                content,
                colors,
                slotContent,
                composer,
                outerFlags
        );
        return Unit.INSTANCE;
    }
}
