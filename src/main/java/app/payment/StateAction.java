package app.payment;

// Zero-argument callback that passes the current value of the captured state to the callback.
// Kind 0 reads a Boolean and skips a missing callback; any other kind reads a String.
public final class StateAction implements K9.a_2 {

    public final int kind;
    public final K9.l callback;
    public final h0.j0_2 state;

    public StateAction(K9.l callback, h0.j0_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                K9.l callback = this.callback;

                if (callback != null) {
                    // The state must hold a Boolean or null; null reaches the callback as is.
                    Boolean value = (Boolean) this.state.getValue();

                    callback.invoke(value);
                }

                return w9.A_2.a;

            default:
                String input = (String) this.state.getValue();

                // In this branch the callback must not be null; the state must hold a String or
                // null.
                K9.l listener = this.callback;
                listener.invoke(input);

                return w9.A_2.a;
        }
    }
}
