/*
 * Binds a fixed double to a one-argument callback, turning it into a no-argument action that
 * passes that same value on every call.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DoubleCallbackAction implements Function0 {
    public final Function1 callback;
    public final double value;

    public DoubleCallbackAction(
      Function1 callback,
      double value
    ) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The double is boxed to a Double because the generic callback takes an Object.
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
