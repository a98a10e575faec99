/*
 * Shared Room statement that deletes the billing_history rows whose itemId equals its single
 * placeholder, so index 1 must be bound before each execution.
 */
package app.billing.data;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class BillingHistoryDeleteAdapter extends SharedSQLiteStatement {
    public BillingHistoryDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `billing_history` WHERE `itemId` = ?";
    }
}
