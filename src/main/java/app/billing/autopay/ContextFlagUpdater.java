/*
 * Sends an Unenroll action carrying the summary text formatted for the given Context, then sets
 * the captured flag to false, in that order.
 */
package app.billing.autopay;

import android.content.Context;

import app.compose.runtime.MutableStateHolder;
import functions.Action;
import functions.Function1;
import results.Unit;

final class ContextFlagUpdater implements Action {
    private final Function1 callback;
    private final AutoPayScreenState viewModel;
    private final Context context;
    private final MutableStateHolder flag;

    ContextFlagUpdater(Function1 callback, AutoPayScreenState viewModel, Context context, MutableStateHolder flag) {
        this.callback = callback;
        this.viewModel = viewModel;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final Object execute() {
        AutoPayViewModel.Summary current = viewModel.summary;
        // With no summary, or a formatter that returns null, the text falls back to an empty
        // string, so Unenroll never receives null.
        String text = (current != null) ? current.formatter.format(context) : null;
        AutoPayAction.Unenroll exception = new AutoPayAction.Unenroll(text != null ? text : "");
        callback.invoke(exception);
        // The flag is cleared only after the callback returns; if the callback throws, the flag
        // keeps its old value.
        Boolean value = Boolean.FALSE;
        flag.setValue(value);
        return Unit.INSTANCE;
    }
}
