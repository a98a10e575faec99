/*
 * Calls the stored Function1 with the negation of the boolean captured at construction. Each
 * invoke therefore sends the same value, for example false when built with true. Every mode
 * behaves alike and returns Unit.INSTANCE.
 */
package app.billing.autopay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatingCallback implements Function0<Object> {
    public final int mode;
    public final Function1 callback;
    public final boolean value;

    public NegatingCallback(Function1 callback, boolean value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(!this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(!this.value);
                return Unit.INSTANCE;
        }
    }
}
