package app.billing.data;

import K2.l;

public final class BillingHistoryDeleteAdapter extends K2.f_2 {
    public BillingHistoryDeleteAdapter(l database) {
        super(database);
    }

    @Override
    public final String b() {
        // The single placeholder is the itemId of the row to delete.
        return "DELETE FROM `billing_history` WHERE `itemId` = ?";
    }
}
