/*
 * Room insertion adapter that writes one BillingHistoryModel as a row of billing_history with a
 * plain INSERT. Room asks createQuery for the 21-placeholder statement, then calls bind once per
 * entity to fill it. Dates are turned into text with the shared DateFormats formatter, and enums
 * into text through the owning DAO's converters. Nullable strings are bound as SQL NULL; booleans
 * are bound as 1 or 0.
 */
package app.billing.data;

import app.billing.converter.DateFormats;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import billing.model.BillingHistoryModel;

import com.draratix.mobile.data.local.DraratixDatabase_Impl;

import java.time.format.DateTimeFormatter;

public final class BillingHistoryInsertAdapter extends EntityInsertionAdapter<BillingHistoryModel> {
    /**
     * Owning DAO; bind calls its four enum-to-string converters, so it must be set before any
     * insert runs.
     */
    public final BillingHistoryDaoImpl dao;

    public BillingHistoryInsertAdapter(BillingHistoryDaoImpl billingHistoryDaoImpl, DraratixDatabase_Impl database) {
        super(database);
        this.dao = billingHistoryDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Placeholder positions 1 to 21 follow this column list exactly, so a column added here
        // must also be bound at the matching index in bind.
        return "INSERT INTO `billing_history` (`itemId`,`date`,`amountPaid`,`convenienceFee`,`totalAmount`,`totalAmountDue`,`description`,`status`,`type`,`itemType`,`maskedAccountNumber`,`paymentId`,`encryptedPaymentId`,`walletId`,`walletItemId`,`documentId`,`isAllowDelete`,`isAllowEdit`,`paymentMethodType`,`feeChannel`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, BillingHistoryModel billingHistoryModel) {
        sqlStatement.bindString(1, billingHistoryModel.itemId);
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        // The date is dereferenced without a null check, so a model with a null date throws here;
        // the text uses the same formatter that the loader parses with, and the two must stay in
        // step.
        String format = billingHistoryModel.date.format(DateFormats.formatter);
        if (format == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, format);
        }
        sqlStatement.bindDouble(3, billingHistoryModel.amountPaid);
        sqlStatement.bindDouble(4, billingHistoryModel.convenienceFee);
        sqlStatement.bindDouble(5, billingHistoryModel.totalAmount);
        sqlStatement.bindDouble(6, billingHistoryModel.totalAmountDue);
        // Description, status, type (and walletItemId at 15) have no null branch, unlike the
        // columns at 11 to 14 and 16, so callers must supply values for them.
        sqlStatement.bindString(7, billingHistoryModel.description);
        sqlStatement.bindString(8, billingHistoryModel.status);
        sqlStatement.bindString(9, billingHistoryModel.type);
        // The enum is stored as the text that the DAO converter returns, and the loader maps that
        // text back, so both directions must use the same names.
        sqlStatement.bindString(10, this.dao.__HistoryType_enumToString(billingHistoryModel.itemType));
        String maskedAccountNumber = billingHistoryModel.maskedAccountNumber;
        // Optional columns take SQL NULL when the field is null, which the loader reads back as
        // null through isNull.
        if (maskedAccountNumber == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, maskedAccountNumber);
        }
        String paymentId = billingHistoryModel.paymentId;
        if (paymentId == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindString(12, paymentId);
        }
        String encryptedPaymentId = billingHistoryModel.encryptedPaymentId;
        if (encryptedPaymentId == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, encryptedPaymentId);
        }
        String walletId = billingHistoryModel.walletId;
        if (walletId == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, walletId);
        }
        sqlStatement.bindString(15, billingHistoryModel.walletItemId);
        String documentId = billingHistoryModel.documentId;
        if (documentId == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, documentId);
        }
        // Booleans are stored as 1 or 0; on reading, any nonzero value counts as true.
        sqlStatement.bindLong(17, (long) (billingHistoryModel.isAllowDelete ? 1 : 0));
        sqlStatement.bindLong(18, (long) (billingHistoryModel.isAllowEdit ? 1 : 0));
        // The payment method, fee channel and payment type enums are also stored as converter
        // text, and the loader accepts only the names it knows.
        sqlStatement.bindString(19, this.dao.__PaymentMethod_enumToString(billingHistoryModel.paymentMethodType));
        sqlStatement.bindString(20, this.dao.__CustomerType_enumToString(billingHistoryModel.feeChannel));
        sqlStatement.bindString(21, this.dao.__PaymentType_enumToString(billingHistoryModel.paymentType));
    }
}
