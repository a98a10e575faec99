/*
 * Captures one PrimaryPillButton call's arguments plus two flag ints and replays the call when
 * invoke gets a ComposeScope. The constructor, the field declarations and the call each order the
 * values differently, so each must be matched by name, not by position. Fields are final, the
 * second invoke argument is ignored, and the result is always Unit.INSTANCE.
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

// Restart callback that re-invokes `PillButtonKt.PrimaryPillButton(...)` with the captured
// arguments; the flag ints come first in both the constructor and the call.
public final class SliderLambda implements Function2 {

    public final Action onValueChange;
    public final Modifier holder;
    public final OffsetMath state;
    public final Spacing range;
    public final boolean enabled;
    public final FlowLayoutScope.Item interaction;
    public final InteractionChannel colors;
    public final TriFunction steps;
    public final int flagsA;
    public final int flagsB;

    /**
     * Parameter order here differs from the field order: flags first, then colors, interaction,
     * onValueChange, steps, state, range, holder and enabled.
     */
    public SliderLambda(int flagsA,
                 int flagsB,
                 InteractionChannel colors,
                 FlowLayoutScope.Item interaction,
                 Action onValueChange,
                 TriFunction steps,
                 OffsetMath state,
                 Spacing range,
                 Modifier holder,
                 boolean enabled) {
        this.onValueChange = onValueChange;
        this.holder = holder;
        this.state = state;
        this.range = range;
        this.enabled = enabled;
        this.interaction = interaction;
        this.colors = colors;
        this.steps = steps;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // Sets bit 0 of flagsA before conversion; flagsA 10 becomes 11.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);
        // Here the composer sits between range and holder, and both flag values come first, so
        // this order matches neither the fields nor the usual composer-last layout.
        PillButtonKt.PrimaryPillButton(
                outerChanged,
                flagsB,
                colors,
                interaction,
                onValueChange,
                steps,
                state,
                range,
                composer,
                holder,
                enabled
        );
        return Unit.INSTANCE;
    }
}
