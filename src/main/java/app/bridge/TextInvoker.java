/*
 * Captures the arguments of an OutageHeaderBar.renderTitledHeader call and replays it when invoked
 * with a Composer. The call shows a title string with a navigation callback, button options,
 * actions and colours. The stored changed bits get bit 0 set before updateChangedFlags, and
 * defaults is forwarded as stored, which makes it unlike the empty-header variant that takes no
 * defaults.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import d0.f6_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextInvoker implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function0 onNavigate;
    public final ButtonOptions buttonOptions;
    public final p0.d_2 actions;
    public final f6_2 colors;
    public final int changed;
    /**
     * Mask forwarded last and never altered here.
     */
    public final int defaults;

    public TextInvoker(String title, Modifier modifier, Function0 onNavigate, ButtonOptions buttonOptions, p0.d_2 actions, f6_2 colors, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.onNavigate = onNavigate;
        this.buttonOptions = buttonOptions;
        this.actions = actions;
        this.colors = colors;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored 0x2 becomes 0x3 before updateChangedFlags, forcing the replay.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        f6_2 colors = this.colors;
        int defaults = this.defaults;
        String title = this.title;
        Modifier modifier = this.modifier;
        Function0 onNavigate = this.onNavigate;
        ButtonOptions buttonOptions = this.buttonOptions;
        p0.d_2 actions = this.actions;
        // The title comes first and the Composer, flags and defaults last, following
        // renderTitledHeader's signature.
        OutageHeaderBar.renderTitledHeader(title, modifier, onNavigate, buttonOptions, actions, colors, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
