/*
 * Captures the arguments of a PillButtonKt.TertiaryPillButton call and replays it when invoked
 * with a Composer. The click handler, offset maths, text style, enabled state, arrangement,
 * interaction source and content are fixed at construction. The stored changed bits are forced
 * with bit 0 and passed through updateChangedFlags, while defaults goes through unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelInvoker implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final OffsetMath offsetMath;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final G.f_2.f_3 arrangement;
    public final E.j_2 interactionSource;
    public final p0.d_2 content;
    public final int changed;
    public final int defaults;

    /**
     * The constructor order here matches the callee's parameter order, with changed and defaults
     * last, unlike the constructor of the secondary button's invoker.
     */
    public PanelInvoker(Function0 onClick, Modifier modifier, OffsetMath offsetMath, TextStyle textStyle, boolean enabled, G.f_2.f_3 arrangement, E.j_2 interactionSource, p0.d_2 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.offsetMath = offsetMath;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 0 becomes 1 before updateChangedFlags, which forces the
        // replay rather than allowing a skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        p0.d_2 content = this.content;
        int defaults = this.defaults;
        G.f_2.f_3 arrangement = this.arrangement;
        Function0 onClick = this.onClick;
        OffsetMath offsetMath = this.offsetMath;
        TextStyle textStyle = this.textStyle;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        E.j_2 interactionSource = this.interactionSource;
        // onClick comes first and the Composer, flags and defaults last. Locals are read in a
        // different order from the call, and only the call's argument order matters.
        PillButtonKt.TertiaryPillButton(onClick, modifier, offsetMath, textStyle, enabled, arrangement, interactionSource, content, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
