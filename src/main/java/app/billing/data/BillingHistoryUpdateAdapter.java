package app.billing.data;

import K2.l;

public final class BillingHistoryUpdateAdapter extends K2.f_2 {
    public BillingHistoryUpdateAdapter(l database) {
        super(database);
    }

    @Override
    public final String b() {
        // There are 22 placeholders. The first 21 set every column, and the 22nd is the itemId to
        // match, so itemId itself can be changed.
        return "UPDATE `billing_history` SET `itemId` = ?,`date` = ?,`amountPaid` = ?,`convenienceFee` = ?,`totalAmount` = ?,`totalAmountDue` = ?,`description` = ?,`status` = ?,`type` = ?,`itemType` = ?,`maskedAccountNumber` = ?,`paymentId` = ?,`encryptedPaymentId` = ?,`walletId` = ?,`walletItemId` = ?,`documentId` = ?,`isAllowDelete` = ?,`isAllowEdit` = ?,`paymentMethodType` = ?,`feeChannel` = ?,`paymentType` = ? WHERE `itemId` = ?";
    }
}
