/*
 * Captures the arguments of a ToggleRowSection.render call and replays it with a Composer. The
 * title, subtitle, checked state and toggle callback are fixed at construction, so a changed
 * checked value needs a new instance.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldInvoker implements Function2 {
    public final Modifier modifier;
    public final p0.d_2 title;
    public final p0.d_2 subtitle;
    public final boolean checked;
    public final Function0 onToggle;
    /**
     * These are the changed bits from the original call, reused on each replay with bit 0 added.
     */
    public final int changed;

    public FieldInvoker(Modifier modifier, p0.d_2 title, p0.d_2 subtitle, boolean checked, Function0 onToggle, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the forced bit before updateChangedFlags. For example, stored 6 becomes
        // 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        p0.d_2 title = this.title;
        p0.d_2 subtitle = this.subtitle;
        boolean checked = this.checked;
        Function0 onToggle = this.onToggle;
        // The modifier is read straight from the field, while the other arguments go through
        // locals, and the order matches render's parameters.
        ToggleRowSection.render(this.modifier, title, subtitle, checked, onToggle, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
