/*
 * Captures the arguments of an OutageHeaderBar.renderEmptyHeader call and replays it when invoked
 * with a Composer. The navigation callback, button options, actions and colours come from the
 * fields. The stored changed flags are adjusted before each replay, and the Integer argument to
 * invoke is unboxed and ignored.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import d0.f6_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogInvoker implements Function2 {
    public final Modifier modifier;
    public final Function0 onNavigate;
    public final ButtonOptions buttonOptions;
    public final p0.d_2 actions;
    public final f6_2 colors;
    /**
     * Holds the changed bits of the original call, and invoke derives each replay's flags from
     * this value.
     */
    public final int changed;

    public DialogInvoker(Modifier modifier, Function0 onNavigate, ButtonOptions buttonOptions, p0.d_2 actions, f6_2 colors, int changed) {
        this.modifier = modifier;
        this.onNavigate = onNavigate;
        this.buttonOptions = buttonOptions;
        this.actions = actions;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 marks the replay as forced, which Compose uses so the call is not skipped.
        // For example, a stored 0x10 becomes 0x11 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonOptions buttonOptions = this.buttonOptions;
        p0.d_2 actions = this.actions;
        f6_2 colors = this.colors;
        Modifier modifier = this.modifier;
        Function0 onNavigate = this.onNavigate;
        // This call receives the modifier and onNavigate first, then the options, actions and
        // colours, and finally the Composer and flags.
        OutageHeaderBar.renderEmptyHeader(modifier, onNavigate, buttonOptions, actions, colors, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
