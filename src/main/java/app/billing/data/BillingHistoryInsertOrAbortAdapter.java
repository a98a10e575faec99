/*
 * Room insertion adapter that writes one BillingHistoryModel into billing_history with INSERT OR
 * ABORT. If a constraint is violated, SQLite aborts the statement and rolls back its changes, so
 * the insert fails instead of replacing or skipping the row. Room obtains the statement from
 * createQuery and fills it through bind for each entity. Values are mapped the same way as in the
 * plain insert adapter: dates are formatted with the shared formatter, enums go through the DAO's
 * converters, nullable strings become NULL, and flags become 1 or 0.
 */
package app.billing.data;

import app.billing.converter.DateFormats;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import billing.model.BillingHistoryModel;

import com.draratix.mobile.data.local.DraratixDatabase_Impl;

import java.time.format.DateTimeFormatter;

public final class BillingHistoryInsertOrAbortAdapter extends EntityInsertionAdapter<BillingHistoryModel> {
    /**
     * DAO whose enum-to-string helpers bind needs; it is supplied at construction and never
     * replaced.
     */
    public final BillingHistoryDaoImpl dao;

    public BillingHistoryInsertOrAbortAdapter(BillingHistoryDaoImpl billingHistoryDaoImpl, DraratixDatabase_Impl database) {
        super(database);
        this.dao = billingHistoryDaoImpl;
    }

    @Override
    public final String createQuery() {
        // Columns and placeholders are listed in the same order as the indices used in bind;
        // changing one without the other shifts every later value.
        return "INSERT OR ABORT INTO `billing_history` (`itemId`,`date`,`amountPaid`,`convenienceFee`,`totalAmount`,`totalAmountDue`,`description`,`status`,`type`,`itemType`,`maskedAccountNumber`,`paymentId`,`encryptedPaymentId`,`walletId`,`walletItemId`,`documentId`,`isAllowDelete`,`isAllowEdit`,`paymentMethodType`,`feeChannel`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, BillingHistoryModel billingHistoryModel) {
        sqlStatement.bindString(1, billingHistoryModel.itemId);
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        // A null date makes this call throw before anything else is bound; the formatted text must
        // stay parseable by the loader's LocalDate.parse with the same formatter.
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
        // These required text columns are bound directly with no NULL fallback, and walletItemId
        // at index 15 is treated the same way.
        sqlStatement.bindString(7, billingHistoryModel.description);
        sqlStatement.bindString(8, billingHistoryModel.status);
        sqlStatement.bindString(9, billingHistoryModel.type);
        // itemType is written as the name returned by the DAO converter, which is the reverse of
        // the stringToEnum call on read.
        sqlStatement.bindString(10, this.dao.__HistoryType_enumToString(billingHistoryModel.itemType));
        String maskedAccountNumber = billingHistoryModel.maskedAccountNumber;
        // Each optional string binds NULL when it is absent, so an empty string and a missing
        // value stay distinct in the table.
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
        // Flags are written as 1 for true and 0 for false to match SQLite's integer storage.
        sqlStatement.bindLong(17, (long) (billingHistoryModel.isAllowDelete ? 1 : 0));
        sqlStatement.bindLong(18, (long) (billingHistoryModel.isAllowEdit ? 1 : 0));
        // Each of these enums must convert to a name that the loader's decoding recognises, or
        // reading the row back throws.
        sqlStatement.bindString(19, this.dao.__PaymentMethod_enumToString(billingHistoryModel.paymentMethodType));
        sqlStatement.bindString(20, this.dao.__CustomerType_enumToString(billingHistoryModel.feeChannel));
        sqlStatement.bindString(21, this.dao.__PaymentType_enumToString(billingHistoryModel.paymentType));
    }
}
