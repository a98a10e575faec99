package app.payment;

// Restart lambda shared by two call sites: kind 0 re-invokes PaymentScreensKt2.ConfirmationContent,
// any other kind re-invokes the captured composable lambda with three arguments.
public final class MultiInvoker implements K9.p_2 {

    // Arguments passed on to the selected target.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;
    public final int changed;

    /**
     * changed comes before kind here, the reverse of SwitchInvoker's constructor.
     */
    public MultiInvoker(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope;
        int nextChanged;
        switch (kind) {
            case 0:
                composeScope = (h0.j_2) scope;

                // Bit 0 is set before ga.b_2.i in this branch, so changed 4 goes in as 5.
                nextChanged = changed | 1;
                int nextChanged2 = ga.b_2.i(nextChanged);
                // Kind 0 expects first as t0.i_2, second as String, and third and fourth as
                // K9.a_2.
                K9.a_2 action = (K9.a_2) third;
                K9.a_2 action2 = (K9.a_2) fourth;
                PaymentScreensKt2.ConfirmationContent((t0.i_2) first, (String) second, action, action2, composeScope, nextChanged2);
                return w9.A_2.a;

            default:
                composeScope = (h0.j_2) scope;

                // Here the low bit is set after the flags are updated.
                int nextChanged3 = ga.b_2.i(changed) | 1;
                Object fourthValue = fourth;
                // Other kinds expect first to be a p0.d_2; second, third and fourth are passed on
                // uncast.
                p0.d_2 lambda = (p0.d_2) first;
                lambda.i(second, third, fourthValue, composeScope, nextChanged3);
                return w9.A_2.a;
        }
    }
}
