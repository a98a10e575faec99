/*
 * Captures the arguments of a PillButtonKt.PillButton call and replays it when invoked with a
 * Composer. Besides the click handler and content, the call takes a Path, text style, offset
 * maths, enabled state, arrangement and interaction source. The stored changed bits get bit 0 set
 * before updateChangedFlags, and defaults is passed through unchanged.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UpdateInvoker implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final Path path;
    public final TextStyle textStyle;
    public final OffsetMath offsetMath;
    public final boolean enabled;
    public final G.f_2.f_3 arrangement;
    public final E.j_2 interactionSource;
    /**
     * content is a Function3 and is handed to PillButton without being called here.
     */
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public UpdateInvoker(Function0 onClick, Modifier modifier, Path path, TextStyle textStyle, OffsetMath offsetMath, boolean enabled, G.f_2.f_3 arrangement, E.j_2 interactionSource, Function3 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.path = path;
        this.textStyle = textStyle;
        this.offsetMath = offsetMath;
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
        // For example, a stored 0x10 becomes 0x11 before updateChangedFlags, so the replay is not
        // skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Path path = this.path;
        Function3 content = this.content;
        int defaults = this.defaults;
        // onClick, modifier, textStyle, offsetMath, enabled, arrangement and interactionSource
        // resolve to the fields. Argument order must follow PillButton's signature, with the
        // Composer, flags and defaults last.
        PillButtonKt.PillButton(onClick, modifier, path, textStyle, offsetMath, enabled, arrangement, interactionSource, content, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
