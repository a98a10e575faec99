/*
 * Captures every argument of one TertiaryButton call, plus two flag ints, and replays the call
 * whenever invoke gets a ComposeScope. The first flag int is adjusted before use, while the second
 * goes through untouched. Fields are final and only read, the second invoke argument is ignored,
 * and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.flowlayout.FlowLayoutScope;
import app.focus.InteractionChannel;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ButtonVariantsKt.TertiaryButton with the captured arguments.
public final class ChipLambda implements Function2 {

    public final Action onClick;
    public final Modifier.Element holder;
    public final boolean enabled;
    public final OffsetMath state;
    public final boolean interaction;
    public final FlowLayoutScope.Item content;
    public final InteractionChannel colors;
    public final Content modifier;
    /**
     * flagsA feeds the changed-flags argument after its lowest bit is forced on, and flagsB is
     * passed through verbatim as the final argument.
     */
    public final int flagsA;
    public final int flagsB;

    public ChipLambda(Action onClick,
               Modifier.Element holder,
               boolean enabled,
               OffsetMath state,
               boolean interaction,
               FlowLayoutScope.Item content,
               InteractionChannel colors,
               Content modifier,
               int flagsA,
               int flagsB) {
        this.onClick = onClick;
        this.holder = holder;
        this.enabled = enabled;
        this.state = state;
        this.interaction = interaction;
        this.content = content;
        this.colors = colors;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // OR-ing with 0x1 sets the lowest bit and leaves the rest: flagsA 6 becomes 7, and flagsA
        // 7 stays 7.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);
        // flagsB follows outerChanged unchanged, so the two flag ints must stay in this order
        // after the composer.
        ButtonVariantsKt.TertiaryButton(
                onClick,
                holder,
                enabled,
                state,
                interaction,
                content,
                colors,
                modifier,
                composer,
                outerChanged,
                flagsB
        );
        return Unit.INSTANCE;
    }
}
