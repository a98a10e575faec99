package app.payment;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Zero-argument callback that passes the current value of the captured state to the callback.
// Kind 0 reads a Boolean and skips a missing callback; any other kind reads a String.
public final class StateAction implements Function0<Object> {

    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public StateAction(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function1 callback = this.callback;

                if (callback != null) {
                    // The state must hold a Boolean or null; null reaches the callback as is.
                    Boolean value = (Boolean) this.state.getValue();

                    callback.invoke(value);
                }

                return Unit.INSTANCE;

            default:
                String input = (String) this.state.getValue();

                // In this branch the callback must not be null; the state must hold a String or
                // null.
                this.callback.invoke(input);

                return Unit.INSTANCE;
        }
    }
}
