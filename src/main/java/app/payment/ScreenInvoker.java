/*
 * Stores fifteen arguments for the surcharge dialog: an element, a title, three callbacks, styling
 * values, colors and settings. Each call casts the scope to h0.j_2 and hands all fifteen to
 * PaymentScreensKt2.SurchargeDialog, followed by the scope and ga.b_2.i(385).
 */
package app.payment;

import d0.p3;
import d0.t4_2;

// Restart lambda that re-invokes PaymentScreensKt2.SurchargeDialog with the captured arguments.
public final class ScreenInvoker implements K9.p_2 {

    // Arguments passed on to SurchargeDialog.
    public final t0.i_2.a_2 element;
    public final String title;
    /**
     * onBack, onNext and onCancel share the K9.a_2 type, so the compiler cannot catch them being
     * passed in the wrong slots.
     */
    public final K9.a_2 onBack;
    public final K9.a_2 onNext;
    public final K9.a_2 onCancel;
    public final t4_2 holder;
    public final float elevation;
    public final A0.n0_2 renderer;
    public final long titleColor;
    public final long subtitleColor;
    public final float fontSize;
    public final long iconColor;
    public final p0.d_2 style;
    public final ThemeColorsProvider2 colors;
    public final p3 settings;

    public ScreenInvoker(t0.i_2.a_2 element, String title, K9.a_2 onBack, K9.a_2 onNext, K9.a_2 onCancel, t4_2 holder, float elevation, A0.n0_2 renderer, long titleColor, long subtitleColor, float fontSize, long iconColor, p0.d_2 style, ThemeColorsProvider2 colors, p3 settings, int changed) {
        this.element = element;
        this.title = title;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onCancel = onCancel;
        this.holder = holder;
        this.elevation = elevation;
        this.renderer = renderer;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.fontSize = fontSize;
        this.iconColor = iconColor;
        this.style = style;
        this.colors = colors;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        // The input is fixed, so every call gets the same flags value.
        int nextChanged = ga.b_2.i(385);
        t0.i_2.a_2 target = element;
        String titleText = title;
        K9.a_2 back = onBack;
        K9.a_2 next = onNext;
        K9.a_2 cancel = onCancel;
        t4_2 holder = this.holder;
        A0.n0_2 renderer = this.renderer;
        p0.d_2 contentStyle = style;
        p3 settingsValue = settings;
        // The locals and fields carry the same values, and the order follows the constructor.
        // elevation, the three colors, fontSize and colors are read from fields directly.
        PaymentScreensKt2.SurchargeDialog(target, titleText, back, next, cancel, holder, elevation, renderer, titleColor, subtitleColor, fontSize, iconColor, contentStyle, colors, settingsValue, composeScope, nextChanged);
        return w9.A_2.a;
    }
}
