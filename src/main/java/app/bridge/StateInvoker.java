/*
 * Captures the arguments of a SegmentedControlKt.SegmentedControl call and replays it when invoked
 * with a Composer. The call takes a label, leading and trailing content, content padding, an
 * enabled flag, a click callback and a Function3 content block. The stored changed bits get bit 0
 * set before updateChangedFlags, and defaults is passed through unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StateInvoker implements Function2 {
    public final Modifier modifier;
    public final p0.d_2 label;
    public final p0.d_2 leadingContent;
    public final p0.d_2 trailingContent;
    /**
     * Padding object forwarded as captured. It is typed G.i0_2 and is not inspected here.
     */
    public final G.i0_2 contentPadding;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * content is a Function3, unlike the p0.d_2 slots, so it takes one more argument when the
     * control calls it.
     */
    public final Function3 content;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order equals SegmentedControl's, minus the Composer and flags, and ends with
     * changed and defaults.
     */
    public StateInvoker(Modifier modifier, p0.d_2 label, p0.d_2 leadingContent, p0.d_2 trailingContent, G.i0_2 contentPadding, boolean enabled, Function0 onClick, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored 0x4 becomes 0x5 before updateChangedFlags, which marks the replay as
        // forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function3 content = this.content;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        p0.d_2 label = this.label;
        p0.d_2 leadingContent = this.leadingContent;
        p0.d_2 trailingContent = this.trailingContent;
        G.i0_2 contentPadding = this.contentPadding;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // label, leadingContent and trailingContent share a type and sit next to each other, so
        // reordering them would compile but swap slots.
        SegmentedControlKt.SegmentedControl(modifier, label, leadingContent, trailingContent, contentPadding, enabled, onClick, content, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
