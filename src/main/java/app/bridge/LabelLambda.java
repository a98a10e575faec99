/*
 * Captures an icon, holder, style, text and a Content, then replays TypedCrossfade with them
 * against the ComposeScope passed to invoke. The fields are final and only read, the second invoke
 * argument is unused, and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.payment.PaymentIcon;
import app.res.ResourceIds;
import app.typography.Typography;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes TypedCrossfadeKt.TypedCrossfade with the captured
// arguments and a fixed changed-flags value.
public final class LabelLambda implements Function2 {

    public final PaymentIcon icon;
    public final Modifier.Element holder;
    public final Typography style;
    public final String text;
    public final Content modifier;

    public LabelLambda(PaymentIcon icon,
                       Modifier.Element holder,
                       Typography style,
                       String text,
                       Content modifier,
                       int flags) {
        this.icon = icon;
        this.holder = holder;
        this.style = style;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        // Throws ClassCastException if the first argument is not a ComposeScope, before any
        // crossfade call.
        ComposeScope composer = (ComposeScope) t1;
        // Computed from a constant, so every LabelLambda passes the same changed-flags value to
        // TypedCrossfade.
        int outerChanged = ResourceIds.changedFlags(24577);
        TypedCrossfadeKt.TypedCrossfade(
                icon,
                holder,
                style,
                text,
                modifier,
                composer,
                outerChanged
        );
        return Unit.INSTANCE;
    }
}
