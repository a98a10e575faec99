package app.billing.data;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class BillingHistoryUpdateAdapter extends SharedSQLiteStatement {
    public BillingHistoryUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are 22 placeholders. The first 21 set every column, and the 22nd is the itemId to
        // match, so itemId itself can be changed.
        return "UPDATE `billing_history` SET `itemId` = ?,`date` = ?,`amountPaid` = ?,`convenienceFee` = ?,`totalAmount` = ?,`totalAmountDue` = ?,`description` = ?,`status` = ?,`type` = ?,`itemType` = ?,`maskedAccountNumber` = ?,`paymentId` = ?,`encryptedPaymentId` = ?,`walletId` = ?,`walletItemId` = ?,`documentId` = ?,`isAllowDelete` = ?,`isAllowEdit` = ?,`paymentMethodType` = ?,`feeChannel` = ?,`paymentType` = ? WHERE `itemId` = ?";
    }
}
