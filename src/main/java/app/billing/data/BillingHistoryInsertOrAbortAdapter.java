package app.billing.data;

import app.billing.converter.DateFormats;
import billing.model.BillingHistoryModel;

import com.draratix.mobile.data.local.DraratixDatabase_Impl;

import java.time.format.DateTimeFormatter;

/**
 * Binds one BillingHistoryModel into INSERT OR ABORT. On a constraint conflict, SQLite undoes this
 * statement's changes and reports an error.
 */
public final class BillingHistoryInsertOrAbortAdapter extends K2.f_2 {
    public final BillingHistoryDaoImpl dao;

    public BillingHistoryInsertOrAbortAdapter(BillingHistoryDaoImpl billingHistoryDaoImpl, DraratixDatabase_Impl database) {
        this.dao = billingHistoryDaoImpl;
        super(database);
    }

    @Override
    public final String b() {
        // The column order here must match the 1-based indexes used in d(). There are 21 columns
        // for 21 placeholders.
        return "INSERT OR ABORT INTO `billing_history` (`itemId`,`date`,`amountPaid`,`convenienceFee`,`totalAmount`,`totalAmountDue`,`description`,`status`,`type`,`itemType`,`maskedAccountNumber`,`paymentId`,`encryptedPaymentId`,`walletId`,`walletItemId`,`documentId`,`isAllowDelete`,`isAllowEdit`,`paymentMethodType`,`feeChannel`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(Q2.e_2 sqlStatement, Object o) {
        BillingHistoryModel billingHistoryModel = (BillingHistoryModel) o;
        sqlStatement.o(1, billingHistoryModel.itemId);
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        // Uses the same formatter the loader parses with, so stored dates read back unchanged.
        String format = billingHistoryModel.date.format(DateFormats.formatter);
        if (format == null) {
            sqlStatement.z(2);
        } else {
            sqlStatement.o(2, format);
        }
        sqlStatement.B(3, billingHistoryModel.amountPaid);
        sqlStatement.B(4, billingHistoryModel.convenienceFee);
        sqlStatement.B(5, billingHistoryModel.totalAmount);
        sqlStatement.B(6, billingHistoryModel.totalAmountDue);
        sqlStatement.o(7, billingHistoryModel.description);
        sqlStatement.o(8, billingHistoryModel.status);
        sqlStatement.o(9, billingHistoryModel.type);
        sqlStatement.o(10, BillingHistoryDaoImpl.historyTypeToString(this.dao, billingHistoryModel.itemType));
        // Nullable fields go through z when null and through o otherwise.
        String maskedAccountNumber = billingHistoryModel.maskedAccountNumber;
        if (maskedAccountNumber == null) {
            sqlStatement.z(11);
        } else {
            sqlStatement.o(11, maskedAccountNumber);
        }
        String paymentId = billingHistoryModel.paymentId;
        if (paymentId == null) {
            sqlStatement.z(12);
        } else {
            sqlStatement.o(12, paymentId);
        }
        String encryptedPaymentId = billingHistoryModel.encryptedPaymentId;
        if (encryptedPaymentId == null) {
            sqlStatement.z(13);
        } else {
            sqlStatement.o(13, encryptedPaymentId);
        }
        String walletId = billingHistoryModel.walletId;
        if (walletId == null) {
            sqlStatement.z(14);
        } else {
            sqlStatement.o(14, walletId);
        }
        sqlStatement.o(15, billingHistoryModel.walletItemId);
        String documentId = billingHistoryModel.documentId;
        if (documentId == null) {
            sqlStatement.z(16);
        } else {
            sqlStatement.o(16, documentId);
        }
        // Stored as 1 or 0, which matches the loader's non-zero check.
        sqlStatement.U(17, (long) (billingHistoryModel.isAllowDelete ? 1 : 0));
        sqlStatement.U(18, (long) (billingHistoryModel.isAllowEdit ? 1 : 0));
        // These strings must stay in step with the texts the loader matches. Otherwise a saved row
        // fails to load with IllegalArgumentException.
        sqlStatement.o(19, BillingHistoryDaoImpl.paymentMethodToString(this.dao, billingHistoryModel.paymentMethodType));
        sqlStatement.o(20, BillingHistoryDaoImpl.accountTypeToString(this.dao, billingHistoryModel.feeChannel));
        sqlStatement.o(21, BillingHistoryDaoImpl.paymentTypeToString(this.dao, billingHistoryModel.paymentType));
    }
}
