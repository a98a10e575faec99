/*
 * Captures the values needed by FormFields and replays them each time it is invoked. invoke takes
 * an h0.j_2 scope plus an Integer. It calls FormFields with all stored values in declaration
 * order, followed by the scope and the result of ga.b_2.i(805306369). Nothing is computed or
 * changed in between, so each render uses the values fixed at construction.
 */
package app.billing.autopay;

public final class ScreenInvoker implements K9.p_2 {
    public final t0.i_2.a_2 header;
    public final BankAccount.Type kind;
    public final K9.l onTap;
    public final String title;
    public final K9.l onSelect;
    public final FormField.State subtitle;
    public final String summary;
    public final K9.l onClose;
    public final FormField.State footer;
    public final K9.a_2 onRetry;
    public final String tag;
    public final K9.l onBack;
    public final FormField.State extra;
    public final K9.a_2 onAction;
    public final String message;
    public final K9.l onDismiss;
    public final FormField.State code;
    public final String reason;
    public final boolean flagged;
    public final K9.a_2 onHelp;
    public final boolean enabledFlag;
    public final K9.l onLoad;

    /**
     * The parameter order matches the field order and the argument order of the FormFields call.
     * Adding or moving a value means changing all three together. Several values share a type,
     * such as the FormField.State fields, so a change in one place alone still compiles but passes
     * them swapped.
     */
    public ScreenInvoker(t0.i_2.a_2 header, BankAccount.Type kind, K9.l onTap, String title,
                         K9.l onSelect, FormField.State subtitle, String summary, K9.l onClose,
                         FormField.State footer, K9.a_2 onRetry, String tag, K9.l onBack,
                         FormField.State extra, K9.a_2 onAction, String message, K9.l onDismiss,
                         FormField.State code, String reason, boolean flagged, K9.a_2 onHelp,
                         boolean enabledFlag, K9.l onLoad, int kind1) {
        this.header = header;
        this.kind = kind;
        this.onTap = onTap;
        this.title = title;
        this.onSelect = onSelect;
        this.subtitle = subtitle;
        this.summary = summary;
        this.onClose = onClose;
        this.footer = footer;
        this.onRetry = onRetry;
        this.tag = tag;
        this.onBack = onBack;
        this.extra = extra;
        this.onAction = onAction;
        this.message = message;
        this.onDismiss = onDismiss;
        this.code = code;
        this.reason = reason;
        this.flagged = flagged;
        this.onHelp = onHelp;
        this.enabledFlag = enabledFlag;
        this.onLoad = onLoad;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h0.j_2 contentScope = (h0.j_2) obj;
        ((Integer) obj2).getClass();
        int changed = ga.b_2.i(805306369);
        AutoPayScreenKt.FormFields(this.header, this.kind, this.onTap, this.title, this.onSelect,
                this.subtitle, this.summary, this.onClose, this.footer, this.onRetry, this.tag,
                this.onBack, this.extra, this.onAction, this.message, this.onDismiss, this.code,
                this.reason, this.flagged, this.onHelp, this.enabledFlag, this.onLoad,
                contentScope, changed);
        return w9.A_2.a;
    }
}
