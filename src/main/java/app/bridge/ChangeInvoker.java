/*
 * Captures the arguments of one AnimatedCircularProgress call so the call can be run again later
 * with a Composer. Every field is set once in the constructor. invoke receives a Composer and an
 * Integer, discards the Integer, and replays the call with the stored values. As a result, each
 * replay draws with exactly the inputs captured at construction.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeInvoker implements Function2 {
    public final boolean animated;
    public final Modifier.Companion modifier;
    public final int progress;
    public final long progressColor;
    public final long trackColor;
    public final Function1 callback;
    public final p0.d_2 content;

    /**
     * The changed argument is accepted but not stored, so later runs take their flags from invoke
     * rather than from this value.
     */
    public ChangeInvoker(boolean animated, Modifier.Companion modifier, int progress, long progressColor, long trackColor, Function1 callback, p0.d_2 content, int changed) {
        this.animated = animated;
        this.modifier = modifier;
        this.progress = progress;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        this.callback = callback;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed flag constant goes through updateChangedFlags here, so the flags passed on each
        // replay are the same no matter how the original call was made.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1573249);
        p0.d_2 content = this.content;
        Function1 callback = this.callback;
        long progressColor = this.progressColor;
        long trackColor = this.trackColor;
        int progress = this.progress;
        boolean animated = this.animated;
        Modifier.Companion modifier = this.modifier;
        // Stored values are forwarded in the callee's parameter order, with the Composer from
        // invoke and the computed flags last.
        CircularProgressKt.AnimatedCircularProgress(animated, modifier, progress, progressColor, trackColor, callback, content, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
