/*
 * Stores the arguments of one SecondaryButton call in final fields so that invoke can replay that
 * call with whatever ComposeScope arrives as its first argument. The fields are assigned once in
 * the constructor and only read afterwards, so one instance can be invoked any number of times.
 * The second invoke argument is ignored and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.flowlayout.FlowLayoutScope;
import app.focus.InteractionChannel;
import app.payment.ComposableLambdas;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ButtonVariantsKt.SecondaryButton with the captured
// arguments and a fixed changed-flags value.
public final class ButtonLambda implements Function2 {

    public final Action onClick;
    public final Modifier.Element holder;
    public final boolean enabled;
    public final OffsetMath state;
    public final boolean interaction;
    public final FlowLayoutScope.Item content;
    public final InteractionChannel colors;

    public ButtonLambda(Action onClick,
                        Modifier.Element holder,
                        boolean enabled,
                        OffsetMath state,
                        boolean interaction,
                        FlowLayoutScope.Item content,
                        InteractionChannel colors,
                        int flags) {
        Content defaultContent = ComposableLambdas.secondaryContent;
        this.onClick = onClick;
        this.holder = holder;
        this.enabled = enabled;
        this.state = state;
        this.interaction = interaction;
        this.content = content;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        // The cast assumes the first argument is a ComposeScope; any other type throws
        // ClassCastException before SecondaryButton is reached.
        ComposeScope composer = (ComposeScope) t1;
        // The value comes from a constant rather than from a field, so every invocation of every
        // ButtonLambda passes the same changed flags.
        int outerChanged = ResourceIds.changedFlags(12582913);
        Content defaultContent = ComposableLambdas.secondaryContent;
        // The captured values go in their captured order, with the composer and flags last;
        // enabled and interaction are both boolean, so swapping them would still compile but
        // misassign them.
        ButtonVariantsKt.SecondaryButton(
                onClick,
                holder,
                enabled,
                state,
                interaction,
                content,
                colors,
                composer,
                outerChanged
        );
        return Unit.INSTANCE;
    }
}
