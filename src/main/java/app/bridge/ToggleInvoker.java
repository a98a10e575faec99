/*
 * Captures the arguments of a ToggleKt.Toggle call and replays it when invoked with a Composer.
 * The call takes the checked state, enabled flag, colours and interaction source. The stored
 * changed bits get bit 0 set before updateChangedFlags, and defaults is forwarded unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import d0.w5_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleInvoker implements Function2 {
    /**
     * The checked state is fixed at construction, so showing a new state needs a new instance.
     */
    public final boolean checked;
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final w5_2 colors;
    public final E.j_2 interactionSource;
    public final int changed;
    public final int defaults;

    public ToggleInvoker(boolean checked, Modifier.Companion modifier, boolean enabled, w5_2 colors, E.j_2 interactionSource, int changed, int defaults) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 0 becomes 1, the forced bit, before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        E.j_2 interactionSource = this.interactionSource;
        int defaults = this.defaults;
        // checked, modifier and colors here resolve to the fields of the same names. The order is
        // checked, modifier, enabled, colours, interaction source, then Composer, flags and
        // defaults.
        ToggleKt.Toggle(checked, modifier, this.enabled, colors, interactionSource, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
