/*
 * Captures the arguments of an AppScreenKt.AppSnackbar call and replays it when invoked with a
 * Composer. The call takes the snackbar data, a modifier, a shape, and five colours for the
 * container, content, action, action content and dismiss action content. The stored changed bits
 * get bit 0 set before updateChangedFlags, and no defaults mask is kept.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import d0.S4_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedInvoker implements Function2 {
    /**
     * The snackbar data is forwarded as captured, so a different message needs a new instance.
     */
    public final S4_2 snackbarData;
    public final Modifier.Companion modifier;
    public final A0.n0_2 shape;
    /**
     * The five colour fields are all longs. Only their position in the call separates them, so
     * their order must match AppSnackbar's parameters.
     */
    public final long containerColor;
    public final long contentColor;
    public final long actionColor;
    public final long actionContentColor;
    public final long dismissActionContentColor;
    /**
     * These are the original changed bits, reused on each replay.
     */
    public final int changed;

    public TimedInvoker(S4_2 snackbarData, Modifier.Companion modifier, A0.n0_2 shape, long containerColor, long contentColor, long actionColor, long actionContentColor, long dismissActionContentColor, int changed) {
        this.snackbarData = snackbarData;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.actionColor = actionColor;
        this.actionContentColor = actionContentColor;
        this.dismissActionContentColor = dismissActionContentColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored 0x8 becomes 0x9 before updateChangedFlags, which marks the replay as
        // forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        S4_2 snackbarData = this.snackbarData;
        Modifier.Companion modifier = this.modifier;
        A0.n0_2 shape = this.shape;
        long containerColor = this.containerColor;
        long contentColor = this.contentColor;
        long actionColor = this.actionColor;
        long actionContentColor = this.actionContentColor;
        long dismissActionContentColor = this.dismissActionContentColor;
        // Locals mirror the fields one to one, and the Composer and flags come last.
        AppScreenKt.AppSnackbar(snackbarData, modifier, shape, containerColor, contentColor, actionColor, actionContentColor, dismissActionContentColor, composeScope, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
