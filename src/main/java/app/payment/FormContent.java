/*
 * Packages the arguments of AmountText.renderForm so the form can be rendered by calling invoke
 * with a Composer. The arguments are a title, five no-argument actions, two one-argument callbacks
 * and a PaymentViewModel.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContent implements Function2 {
    public final String title;
    public final Function0 header;
    public final Function0 footer;
    public final Function0 action;
    public final Function0 secondary;
    public final Function1 onBack;
    public final Function0 extra;
    public final Function1 onClose;
    public final PaymentViewModel config;

    public FormContent(
      String title,
      Function0 header,
      Function0 footer,
      Function0 action,
      Function0 secondary,
      Function1 onBack,
      Function0 extra,
      Function1 onClose,
      PaymentViewModel config,
      int changedFlags
    ) {
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.action = action;
        this.secondary = secondary;
        this.onBack = onBack;
        this.extra = extra;
        this.onClose = onClose;
        this.config = config;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The OR with 1 leaves a constant 1, so the flags do not vary between calls.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        Function1 onCloseValue = this.onClose;
        PaymentViewModel configValue = this.config;
        // The order must match renderForm's parameters. header, footer, action, secondary and
        // extra are all Function0, and onBack and onClose are both Function1, so a swap among
        // same-typed arguments still compiles.
        AmountText.renderForm(this.title, this.header, this.footer, this.action, this.secondary, this.onBack, this.extra, onCloseValue, configValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
