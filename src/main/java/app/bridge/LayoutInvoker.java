/*
 * Captures the arguments of an AppScreenKt.AppScreen call and replays it when invoked with a
 * Composer. The call sets up a screen with top and bottom bars, their visibility switches, a
 * snackbar host, a floating action button and its position, an overlay, container and content
 * colours, spacing, scroll behaviour and the main content. Every value is fixed at construction.
 * invoke only adjusts the changed flags, with bit 0 set before updateChangedFlags, and passes
 * defaults through untouched.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutInvoker implements Function2 {
    public final Modifier modifier;
    public final p0.d_2 topBar;
    public final p0.d_2 bottomBar;
    /**
     * showTopBar and showBottomBar are stored separately from the topBar and bottomBar content,
     * and both are forwarded as given.
     */
    public final boolean showTopBar;
    public final boolean showBottomBar;
    public final p0.d_2 snackbarHost;
    public final p0.d_2 floatingActionButton;
    /**
     * The position is a plain int passed through, and its meaning is left to AppScreen.
     */
    public final int floatingActionButtonPosition;
    public final p0.d_2 overlay;
    public final long containerColor;
    public final long contentColor;
    public final G.c_2 spacing;
    public final boolean scrollable;
    public final p0.d_2 content;
    public final int changed;
    /**
     * defaults is the second bit mask and is never altered here, unlike changed.
     */
    public final int defaults;

    /**
     * Sixteen parameters are stored in the same order AppScreen takes them, minus the Composer and
     * flags.
     */
    public LayoutInvoker(Modifier modifier, p0.d_2 topBar, p0.d_2 bottomBar, boolean showTopBar, boolean showBottomBar, p0.d_2 snackbarHost, p0.d_2 floatingActionButton, int floatingActionButtonPosition, p0.d_2 overlay, long containerColor, long contentColor, G.c_2 spacing, boolean scrollable, p0.d_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.showTopBar = showTopBar;
        this.showBottomBar = showBottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.overlay = overlay;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.spacing = spacing;
        this.scrollable = scrollable;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 0x20 becomes 0x21 before updateChangedFlags, which
        // marks the replay as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        p0.d_2 topBar = this.topBar;
        p0.d_2 bottomBar = this.bottomBar;
        boolean showTopBar = this.showTopBar;
        boolean showBottomBar = this.showBottomBar;
        p0.d_2 snackbarHost = this.snackbarHost;
        p0.d_2 floatingActionButton = this.floatingActionButton;
        int floatingActionButtonPosition = this.floatingActionButtonPosition;
        p0.d_2 overlay = this.overlay;
        long containerColor = this.containerColor;
        long contentColor = this.contentColor;
        G.c_2 spacing = this.spacing;
        boolean scrollable = this.scrollable;
        p0.d_2 content = this.content;
        int defaults = this.defaults;
        // Argument order must stay aligned with AppScreen's signature. Several parameters share
        // types, such as two booleans, two longs and many p0.d_2 values, so a swap would compile
        // silently.
        AppScreenKt.AppScreen(modifier, topBar, bottomBar, showTopBar, showBottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, overlay, containerColor, contentColor, spacing, scrollable, content, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
