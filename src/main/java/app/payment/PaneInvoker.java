/*
 * Stores fourteen dialog arguments plus a second int, extraChanged, and on each call forwards them
 * with the cast scope to PaymentScreensKt2.PaymentDialog. Two int values reach the dialog:
 * ga.b_2.i(49), computed per call, and extraChanged, passed through untouched.
 */
package app.payment;

import d0.p3;
import d0.t4_2;

// Restart lambda that re-invokes PaymentScreensKt2.PaymentDialog with the captured arguments.
public final class PaneInvoker implements K9.p_2 {

    // Arguments passed on to PaymentDialog.
    public final t0.i_2.a_2 element;
    public final K9.a_2 onDismiss;
    public final K9.l onSelect;
    public final K9.l onConfirm;
    public final t4_2 holder;
    public final float elevation;
    public final A0.n0_2 renderer;
    public final long titleColor;
    public final long subtitleColor;
    public final float fontSize;
    public final long iconColor;
    public final p0.d_2 dividerStyle;
    public final ThemeValueProvider themeProvider;
    public final p3 settings;

    /**
     * Taken from the constructor's last parameter and passed as the final PaymentDialog argument,
     * after the computed flags value.
     */
    public final int extraChanged;

    /**
     * changed and extraChanged are adjacent ints, so passing them in the wrong order would still
     * compile.
     */
    public PaneInvoker(t0.i_2.a_2 element, K9.a_2 onDismiss, K9.l onSelect, K9.l onConfirm, t4_2 holder, float elevation, A0.n0_2 renderer, long titleColor, long subtitleColor, float fontSize, long iconColor, p0.d_2 dividerStyle, ThemeValueProvider themeProvider, p3 settings, int changed, int extraChanged) {
        this.element = element;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.holder = holder;
        this.elevation = elevation;
        this.renderer = renderer;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.fontSize = fontSize;
        this.iconColor = iconColor;
        this.dividerStyle = dividerStyle;
        this.themeProvider = themeProvider;
        this.settings = settings;
        this.extraChanged = extraChanged;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        // The input is fixed, so this value is the same on every call.
        int nextChanged = ga.b_2.i(49);
        t0.i_2.a_2 target = element;
        K9.a_2 action = onDismiss;
        K9.l select = onSelect;
        K9.l confirm = onConfirm;
        t4_2 holder = this.holder;
        A0.n0_2 renderer = this.renderer;
        p0.d_2 style = dividerStyle;
        p3 settings = this.settings;
        int extra = extraChanged;
        // elevation, titleColor, subtitleColor, fontSize, iconColor and themeProvider are read
        // straight from fields. The rest go through locals holding the same values. The three long
        // colors sit next to one another, so their order is kept only by matching the constructor.
        PaymentScreensKt2.PaymentDialog(target, action, select, confirm, holder, elevation, renderer, titleColor, subtitleColor, fontSize, iconColor, style, themeProvider, settings, composeScope, nextChanged, extra);
        return w9.A_2.a;
    }
}
