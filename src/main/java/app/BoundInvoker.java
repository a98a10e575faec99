/*
 * Adapts two stored objects to a Function2 call made with a compose scope. invoke takes the scope
 * and an Integer argument and, by kind, hands the stored pair either to AppUtils.drawWithCallback
 * or to IconPainter.drawIcon.
 */
package app;

import android.graphics.drawable.Icon;

import flags.ResourceIds;
import functions.Function1;
import functions.Function2;
import results.Unit;
import app.compose.runtime.ComposeScope;
import textui.IconPainter;
import ui.Modifier;

public final class BoundInvoker implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BoundInvoker(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked by the getClass call above; its value is not
        // used. Any kind other than 0 treats first as an IconPainter and second as an Icon.
        switch (kind) {
            case 0:
                int flags = ResourceIds.adjust(1);
                AppUtils.drawWithCallback((Modifier) this.first, (Function1) this.second, composeScope, flags);
                return Unit.INSTANCE;
            default:
                int iconFlags = ResourceIds.adjust(49);
                ((IconPainter) this.first).drawIcon((Icon) this.second, composeScope, iconFlags);
                return Unit.INSTANCE;
        }
    }
}
