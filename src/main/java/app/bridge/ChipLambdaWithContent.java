/*
 * Holds one PrimaryButton call's arguments, including a TriFunction slot, and replays them against
 * the ComposeScope handed to invoke. Unlike the TertiaryButton callback, holder is typed as a
 * plain Modifier and the trailing content is a TriFunction rather than a Content. The first flag
 * int gets its lowest bit set, the second is passed verbatim. The fields are final and read-only,
 * the second invoke argument is ignored, and the result is always Unit.INSTANCE.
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

// Restart callback that re-invokes ButtonVariantsKt.PrimaryButton (the TriFunction content variant)
// with the captured arguments.
public final class ChipLambdaWithContent implements Function2 {

    public final Action onClick;
    public final Modifier holder;
    public final boolean enabled;
    public final OffsetMath state;
    public final boolean interaction;
    public final FlowLayoutScope.Item content;
    public final InteractionChannel colors;
    /**
     * slotContent is passed just before the composer, after colors; moving it would change the
     * call's overload or fail to compile.
     */
    public final TriFunction slotContent;
    public final int flagsA;
    public final int flagsB;

    public ChipLambdaWithContent(Action onClick,
                          Modifier holder,
                          boolean enabled,
                          OffsetMath state,
                          boolean interaction,
                          FlowLayoutScope.Item content,
                          InteractionChannel colors,
                          TriFunction slotContent,
                          int flagsA,
                          int flagsB) {
        this.onClick = onClick;
        this.holder = holder;
        this.enabled = enabled;
        this.state = state;
        this.interaction = interaction;
        this.content = content;
        this.colors = colors;
        this.slotContent = slotContent;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // Sets bit 0 of flagsA before conversion; for example flagsA 4 becomes 5, and an odd value
        // stays as it is.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);
        // enabled and interaction are both booleans, so their order here must match the
        // constructor's or they are silently swapped.
        ButtonVariantsKt.PrimaryButton(
                onClick,
                holder,
                enabled,
                state,
                interaction,
                content,
                colors,
                slotContent,
                composer,
                outerChanged,
                flagsB
        );
        return Unit.INSTANCE;
    }
}
