/*
 * Captures eighteen arguments for the wallet sheet: the element, the item list, several callbacks,
 * styling values, colors and settings. Each invoke casts the scope to h0.j_2 and passes all
 * eighteen to PaymentScreensKt2.WalletSheet in constructor order. The scope and a value from
 * ga.b_2.i(12782641) follow them.
 */
package app.payment;

import d0.p3;
import d0.t4_2;
import java.util.List;

// Restart lambda that re-invokes PaymentScreensKt2.WalletSheet with the captured arguments.
public final class FormInvoker implements K9.p_2 {

    // Arguments passed on to WalletSheet.
    public final t0.i_2.a_2 element;
    public final K9.a_2 onDismiss;
    public final K9.l onItemSelected;
    public final K9.a_2 onAddCard;
    public final List items;
    public final K9.l onSelect;
    public final K9.l onSurchargeChange;
    public final p0.d_2 itemStyle;
    public final t4_2 holder;
    public final float elevation;
    public final A0.n0_2 renderer;
    public final long titleColor;
    public final long subtitleColor;
    public final float fontSize;
    public final long iconColor;
    public final p0.d_2 dividerStyle;
    public final ThemeColorsProvider colors;
    public final p3 settings;

    public FormInvoker(t0.i_2.a_2 element, K9.a_2 onDismiss, K9.l onItemSelected, K9.a_2 onAddCard, List items, K9.l onSelect, K9.l onSurchargeChange, p0.d_2 itemStyle, t4_2 holder, float elevation, A0.n0_2 renderer, long titleColor, long subtitleColor, float fontSize, long iconColor, p0.d_2 dividerStyle, ThemeColorsProvider colors, p3 settings, int changed) {
        this.element = element;
        this.onDismiss = onDismiss;
        this.onItemSelected = onItemSelected;
        this.onAddCard = onAddCard;
        // The list reference is stored as given, so any change its owner makes to the list shows
        // up in the next call.
        this.items = items;
        this.onSelect = onSelect;
        this.onSurchargeChange = onSurchargeChange;
        this.itemStyle = itemStyle;
        this.holder = holder;
        this.elevation = elevation;
        this.renderer = renderer;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.fontSize = fontSize;
        this.iconColor = iconColor;
        this.dividerStyle = dividerStyle;
        this.colors = colors;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        // The input is fixed, so every call passes the same flags value.
        int nextChanged2 = ga.b_2.i(12782641);
        t0.i_2.a_2 target = element;
        K9.a_2 dismiss = onDismiss;
        K9.l itemSelected = onItemSelected;
        K9.a_2 addCard = onAddCard;
        List list = items;
        K9.l select = onSelect;
        K9.l surchargeChange = onSurchargeChange;
        p0.d_2 style = itemStyle;
        // This local shadows the field of the same name and holds the same object.
        p3 settings = this.settings;
        // The order must match WalletSheet's parameters. Several neighbours share a type: three
        // K9.l callbacks, two K9.a_2 callbacks, two p0.d_2 styles and three long colors. A swapped
        // pair among them would still compile.
        PaymentScreensKt2.WalletSheet(target, dismiss, itemSelected, addCard, list, select, surchargeChange, style, holder, elevation, renderer, titleColor, subtitleColor, fontSize, iconColor, dividerStyle, colors, settings, composeScope, nextChanged2);
        return w9.A_2.a;
    }
}
