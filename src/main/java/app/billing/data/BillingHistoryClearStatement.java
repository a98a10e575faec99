package app.billing.data;

import K2.l;
import K2.p_2;

public final class BillingHistoryClearStatement extends p_2 {
    public BillingHistoryClearStatement(l database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every billing history row is removed.
        return "DELETE FROM billing_history";
    }
}
