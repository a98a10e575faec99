/*
 * Shared Room statement that deletes every row of billing_history; it binds no parameters, so the
 * compiled statement can be reused unchanged on each run.
 */
package app.billing.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BillingHistoryClearStatement extends SharedSQLiteStatement {
    public BillingHistoryClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM billing_history";
    }
}
