/*
 * Captures the values for SummaryCard. When invoked with a scope and an Integer, it renders
 * SummaryCard with those values and the result of ga.b_2.i(1); the second argument's value is only
 * checked for type.
 */
package app.billing.autopay;

public final class ScalarInvoker implements K9.p_2 {
    public final t0.i_2 config;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final double amount;

    public ScalarInvoker(t0.i_2 config, boolean first, boolean second, boolean third,
                         double amount, int kind) {
        this.config = config;
        this.first = first;
        this.second = second;
        this.third = third;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h0.j_2 cardScope = (h0.j_2) obj;
        ((Integer) obj2).getClass();
        int changed = ga.b_2.i(1);
        boolean third = this.third;
        double amount = this.amount;
        AutoPayScreenKt.SummaryCard(this.config, this.first, this.second, third, amount, cardScope, changed);
        return w9.A_2.a;
    }
}
