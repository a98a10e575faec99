package app.billing.data;

import app.billing.converter.DateFormats;
import billing.model.BillingHistoryModel;

import com.draratix.mobile.data.local.DraratixDatabase_Impl;

import java.time.format.DateTimeFormatter;

/**
 * Same bindings as BillingHistoryInsertOrAbortAdapter. A plain INSERT uses SQLite's default
 * conflict resolution, which is also ABORT.
 */
public final class BillingHistoryInsertAdapter extends K2.f_2 {
    public final BillingHistoryDaoImpl dao;

    public BillingHistoryInsertAdapter(BillingHistoryDaoImpl billingHistoryDaoImpl, DraratixDatabase_Impl database) {
        this.dao = billingHistoryDaoImpl;
        super(database);
    }

    @Override
    public final String b() {
        // Columns and placeholders must stay in the order that d() binds them, from 1 to 21.
        return "INSERT INTO `billing_history` (`itemId`,`date`,`amountPaid`,`convenienceFee`,`totalAmount`,`totalAmountDue`,`description`,`status`,`type`,`itemType`,`maskedAccountNumber`,`paymentId`,`encryptedPaymentId`,`walletId`,`walletItemId`,`documentId`,`isAllowDelete`,`isAllowEdit`,`paymentMethodType`,`feeChannel`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(Q2.e_2 sqlStatement, Object o) {
        BillingHistoryModel billingHistoryModel = (BillingHistoryModel) o;
        sqlStatement.o(1, billingHistoryModel.itemId);
        DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
        // Shares the loader's formatter, so the text parses back to the same date.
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
        // Only these nullable fields take the z branch on null. itemId, description, status, type
        // and walletItemId are bound directly.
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
        // Booleans become 1 or 0, and the loader treats any non-zero value as true.
        sqlStatement.U(17, (long) (billingHistoryModel.isAllowDelete ? 1 : 0));
        sqlStatement.U(18, (long) (billingHistoryModel.isAllowEdit ? 1 : 0));
        // The converter output must be text the loader accepts, or the row cannot be read back.
        sqlStatement.o(19, BillingHistoryDaoImpl.paymentMethodToString(this.dao, billingHistoryModel.paymentMethodType));
        sqlStatement.o(20, BillingHistoryDaoImpl.accountTypeToString(this.dao, billingHistoryModel.feeChannel));
        sqlStatement.o(21, BillingHistoryDaoImpl.paymentTypeToString(this.dao, billingHistoryModel.paymentType));
    }
}
