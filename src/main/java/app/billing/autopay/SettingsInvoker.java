/*
 * Stores the values for ContentSection and renders it each time invoke receives a scope and an
 * Integer. The stored values are passed in field order, followed by the scope and
 * ga.b_2.i(12607489).
 */
package app.billing.autopay;

import app.payment2.Card;
import app.payment2.PaymentSection;

public final class SettingsInvoker implements K9.p_2 {
    public final boolean enabled;
    public final boolean loading;
    public final boolean dark;
    public final Card config;
    public final K9.a_2 onConfirm;
    public final PaymentSection.Primary callbacks;
    public final PaymentSection.Secondary listener;
    public final K9.a_2 onCancel;
    public final K9.a_2 onDismiss;
    public final boolean showBanner;
    public final K9.l onSelect;

    /**
     * Parameters, fields and the ContentSection arguments share one order. The four booleans share
     * a type, as do the three K9.a_2 callbacks, so a reordering made in one place alone would
     * still compile but pass the wrong value.
     */
    public SettingsInvoker(boolean enabled, boolean loading, boolean dark, Card config, K9.a_2 onConfirm,
                           PaymentSection.Primary callbacks, PaymentSection.Secondary listener, K9.a_2 onCancel,
                           K9.a_2 onDismiss, boolean showBanner, K9.l onSelect, int kind) {
        this.enabled = enabled;
        this.loading = loading;
        this.dark = dark;
        this.config = config;
        this.onConfirm = onConfirm;
        this.callbacks = callbacks;
        this.listener = listener;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.showBanner = showBanner;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h0.j_2 sectionScope = (h0.j_2) obj;
        ((Integer) obj2).getClass();
        int changed = ga.b_2.i(12607489);
        AutoPayScreenKt.ContentSection(this.enabled, this.loading, this.dark, this.config, this.onConfirm,
                this.callbacks, this.listener, this.onCancel, this.onDismiss, this.showBanner,
                this.onSelect, sectionScope, changed);
        return w9.A_2.a;
    }
}
