/*
 * Captures the arguments of one ClickableSurface call so it can be replayed with a Composer.
 * invoke ignores its Integer argument, which must still be a non-null Integer because it is
 * unboxed. The replay uses a fixed flag value instead of anything passed to the constructor. The
 * onClick, selected state, colour, text style and content it forwards are exactly what was
 * captured, so changing them requires a new instance.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalInvoker implements Function2 {
    public final Function0 onClick;
    public final boolean selected;
    public final Modifier modifier;
    public final boolean enabled;
    public final long color;
    public final e1.V_2 textStyle;
    public final p0.d_2 content;

    /**
     * The trailing changed argument is not kept, and invoke computes its flags independently of
     * it.
     */
    public ConditionalInvoker(Function0 onClick, boolean selected, Modifier modifier, boolean enabled, long color, e1.V_2 textStyle, p0.d_2 content, int changed) {
        this.onClick = onClick;
        this.selected = selected;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags come from a constant passed through updateChangedFlags, so every replay of this
        // instance uses identical flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1572865);
        Function0 onClick = this.onClick;
        boolean selected = this.selected;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        long color = this.color;
        e1.V_2 textStyle = this.textStyle;
        p0.d_2 content = this.content;
        // The Composer handed to invoke is passed through, followed by the computed flags,
        // matching ClickableSurface's parameter order.
        ClickableSurfaceKt.ClickableSurface(onClick, selected, modifier, enabled, color, textStyle, content, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
