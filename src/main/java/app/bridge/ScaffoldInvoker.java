/*
 * Captures the arguments of an AlertDialogHost.alertDialog call and replays it when invoked with a
 * Composer. The call takes a dismiss callback, a confirm-button composable, a style, three colours
 * for the container, title and text, and the title and text content. The stored changed bits get
 * bit 0 set before updateChangedFlags, and defaults is forwarded as stored.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import d0.t4_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldInvoker implements Function2 {
    /**
     * The dismiss callback is passed through as is, and this class never calls it itself.
     */
    public final Function0 onDismissRequest;
    public final Function2 confirmButton;
    public final Modifier.Companion modifier;
    public final t4_2 style;
    /**
     * The three colours are packed longs forwarded unchanged, and as they share a type their order
     * is what keeps them apart.
     */
    public final long containerColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final p0.d_2 title;
    public final p0.d_2 text;
    public final int changed;
    /**
     * Mask forwarded as the final argument, and never modified here.
     */
    public final int defaults;

    public ScaffoldInvoker(Function0 onDismissRequest, Function2 confirmButton, Modifier.Companion modifier, t4_2 style, long containerColor, long titleContentColor, long textContentColor, p0.d_2 title, p0.d_2 text, int changed, int defaults) {
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.style = style;
        this.containerColor = containerColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.title = title;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 forces the replay. For example, stored 0x10 becomes 0x11 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDismissRequest = this.onDismissRequest;
        Function2 confirmButton = this.confirmButton;
        Modifier.Companion modifier = this.modifier;
        t4_2 style = this.style;
        // The colours, title, text and defaults are read straight from the fields, and the order
        // must match alertDialog's signature.
        AlertDialogHost.alertDialog(onDismissRequest, confirmButton, modifier, style, this.containerColor, this.titleContentColor, this.textContentColor, this.title, this.text, composeScope, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
