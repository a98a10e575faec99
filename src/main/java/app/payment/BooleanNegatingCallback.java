/*
 * Adapts a one-argument Boolean callback so that it always reports the inverse of a flag fixed at
 * construction.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanNegatingCallback implements Function1 {
    public final Function1 callback;
    public final boolean negate;

    public BooleanNegatingCallback(
      Function1 callback,
      boolean negate
    ) {
        this.callback = callback;
        this.negate = negate;
    }

    /**
     * The argument must be a Boolean. Any other type throws ClassCastException before callback
     * runs.
     */
    @Override
    public final Object invoke(Object o) {
        ((Boolean) o).booleanValue();

        // The passed value is ignored; the stored state is reported inverted.
        Boolean negatedValue = !this.negate;
        this.callback.invoke(negatedValue);
        return Unit.INSTANCE;
    }
}
