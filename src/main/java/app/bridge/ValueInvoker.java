/*
 * Captures a colour, a text style and content, and replays
 * ContentTextStyleKt.ProvideContentTextStyle with them when invoked with a Composer. The Integer
 * argument is unboxed and ignored.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueInvoker implements Function2 {
    public final long color;
    public final e1.V_2 textStyle;
    public final p0.d_2 content;
    public final int changed;

    public ValueInvoker(long color, e1.V_2 textStyle, p0.d_2 content, int changed) {
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed bits get bit 0 set before updateChangedFlags. For example, 0x6
        // becomes 0x7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        p0.d_2 content = this.content;
        long color = this.color;
        e1.V_2 textStyle = this.textStyle;
        // The colour comes first, then the style and content, with the Composer and flags last.
        ContentTextStyleKt.ProvideContentTextStyle(color, textStyle, content, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
