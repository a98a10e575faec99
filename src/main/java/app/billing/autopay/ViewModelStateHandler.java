/*
 * Wraps a deferred call to AutoPayScreenKt.AutoPayScreen so it can be invoked as a two-argument
 * function with a ComposeScope and an Integer, passing along the captured view model, flow and
 * callback.
 */
package app.billing.autopay;

import app.compose.runtime.ComposeScope;
import coroutines.Flow;
import functions.Function1;
import functions.Function2;
import recompose.ResourceIds;
import results.Unit;

final class ViewModelStateHandler implements Function2 {
    private final AutoPayScreenState viewModel;
    private final Flow source;
    private final Function1 callback;
    private final int flags;

    ViewModelStateHandler(AutoPayScreenState viewModel, Flow source, Function1 callback, int flags) {
        this.viewModel = viewModel;
        this.source = source;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The Integer argument is only type-checked; null or a non-Integer throws before the
        // screen is called.
        ComposeScope scope = (ComposeScope) o1;
        ((Integer) o2).getClass();
        // The lowest bit is forced on in the captured flags before the update, so 0 becomes 1 and
        // 4 becomes 5.
        int changed = ResourceIds.updateChangedFlags(flags | 1);
        Flow source = this.source;
        Function1 callback = this.callback;
        AutoPayScreenKt.AutoPayScreen(viewModel, source, callback, scope, changed);
        return Unit.INSTANCE;
    }
}
