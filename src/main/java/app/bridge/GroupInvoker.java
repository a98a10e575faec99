/*
 * Captures the arguments of a PillButtonKt.SecondaryPillButton call and replays it when invoked
 * with a Composer. The button's click handler, offset maths, text style, enabled state,
 * arrangement, interaction source and content are fixed at construction. The stored changed bits
 * get bit 0 set before updateChangedFlags, and defaults is forwarded unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GroupInvoker implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final OffsetMath offsetMath;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final G.f_2.f_3 arrangement;
    public final E.j_2 interactionSource;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    /**
     * The constructor's parameter order differs from the field order and puts changed and defaults
     * first. Callers must follow this signature rather than the field layout.
     */
    public GroupInvoker(int changed, int defaults, E.j_2 interactionSource, G.f_2.f_3 arrangement, Function0 onClick, Function3 content, OffsetMath offsetMath, TextStyle textStyle, Modifier modifier, boolean enabled) {
        this.modifier = modifier;
        this.onClick = onClick;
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
        // The stored changed value gets the forced bit (bit 0) added before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function3 content = this.content;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        OffsetMath offsetMath = this.offsetMath;
        TextStyle textStyle = this.textStyle;
        boolean enabled = this.enabled;
        G.f_2.f_3 arrangement = this.arrangement;
        // SecondaryPillButton takes its flags and defaults first and its Composer before the
        // modifier. interactionSource here resolves to the field of the same name.
        PillButtonKt.SecondaryPillButton(updateChangedFlags, defaults, interactionSource, arrangement, onClick, content, offsetMath, textStyle, composeScope, modifier, enabled);
        return Unit.INSTANCE;
    }
}
