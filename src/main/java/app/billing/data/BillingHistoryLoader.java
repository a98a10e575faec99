/*
 * Callable that runs a prepared Room query on the DAO's database and turns the first result row
 * into a BillingHistoryModel, or returns null when there are no rows. It first resolves every
 * column index by name, then reads and converts the row. The date is parsed with the shared
 * formatter, and itemType is decoded by the DAO. Payment method, fee channel and payment type are
 * decoded inline, and text it does not know throws IllegalArgumentException. The cursor is closed
 * on both the success path and the failure path, while the query object is only released when the
 * loader is finalized.
 */
package app.billing.data;

import app.billing.converter.DateFormats;
import billing.model.BillingHistoryModel;
import billing.types.CustomerType;
import billing.types.HistoryType;
import billing.types.PaymentMethod;
import billing.types.PaymentType;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

public final class BillingHistoryLoader implements Callable<BillingHistoryModel> {
    /**
     * DAO that provides the database to query and the itemType converter.
     */
    public final BillingHistoryDaoImpl dao;
    /**
     * Prepared query holding its bound arguments; call does not release it, so it stays usable for
     * as long as this object lives.
     */
    public final RoomSQLiteQuery query;

    public BillingHistoryLoader(BillingHistoryDaoImpl billingHistoryDaoImpl, RoomSQLiteQuery query) {
        this.dao = billingHistoryDaoImpl;
        this.query = query;
    }

    @Override
    public final BillingHistoryModel call() {
        boolean isAllowDelete;
        boolean isAllowEdit;
        // No cancellation signal is passed, so the query runs to completion once started.
        Cursor cursor = this.dao.__db.query(this.query, null);
        BillingHistoryModel billingHistoryModel = null;
        try {
            // All 21 lookups run before any row is read, so a result set that lacks any column
            // throws here even when it has no rows.
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int amountPaidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amountPaid");
            int convenienceFeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "convenienceFee");
            int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmount");
            int totalAmountDueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmountDue");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            int maskedAccountNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maskedAccountNumber");
            int paymentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentId");
            int encryptedPaymentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedPaymentId");
            int walletIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walletId");
            int walletItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "walletItemId");
            int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
            int isAllowDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowDelete");
            int isAllowEditIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowEdit");
            int paymentMethodTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMethodType");
            int feeChannelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feeChannel");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentType");
            // Only the first row is mapped and any later rows are ignored; an empty result skips
            // this block and call returns null.
            if (cursor.moveToFirst()) {
                String itemId = cursor.getString(itemIdIndex);
                // A NULL date column or a parse result of null reaches the check below and throws
                // IllegalStateException, so a stored row always needs a date.
                String dateText = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                DateTimeFormatter dateTimeFormatter = DateFormats.formatter;
                LocalDate date = dateText != null ? LocalDate.parse(dateText, dateTimeFormatter) : null;
                if (date == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                double amountPaid = cursor.getDouble(amountPaidIndex);
                double convenienceFee = cursor.getDouble(convenienceFeeIndex);
                double totalAmount = cursor.getDouble(totalAmountIndex);
                double totalAmountDue = cursor.getDouble(totalAmountDueIndex);
                String description = cursor.getString(descriptionIndex);
                String status = cursor.getString(statusIndex);
                String type = cursor.getString(typeIndex);
                HistoryType itemType = this.dao.__HistoryType_stringToEnum(cursor.getString(itemTypeIndex));
                String maskedAccountNumber = cursor.isNull(maskedAccountNumberIndex) ? null : cursor.getString(maskedAccountNumberIndex);
                String paymentId = cursor.isNull(paymentIdIndex) ? null : cursor.getString(paymentIdIndex);
                String encryptedPaymentId = cursor.isNull(encryptedPaymentIdIndex) ? null : cursor.getString(encryptedPaymentIdIndex);
                String walletId = cursor.isNull(walletIdIndex) ? null : cursor.getString(walletIdIndex);
                String walletItemId = cursor.getString(walletItemIdIndex);
                String documentId = cursor.isNull(documentIdIndex) ? null : cursor.getString(documentIdIndex);
                // Any nonzero integer counts as true, for example 2 gives true and 0 gives false.
                if (cursor.getInt(isAllowDeleteIndex) != 0) {
                    isAllowDelete = true;
                } else {
                    isAllowDelete = false;
                }
                if (cursor.getInt(isAllowEditIndex) != 0) {
                    isAllowEdit = true;
                } else {
                    isAllowEdit = false;
                }
                String paymentMethodText = cursor.getString(paymentMethodTypeIndex);
                PaymentMethod paymentMethod = null;
                // The switch narrows by hash, and each case label is paired with the exact string
                // it confirms with equals. For example, "PAYMENT_METHOD_VISA" matches its case and
                // passes equals. Text that has no matching hash, or that fails equals, leaves
                // paymentMethod null and causes the throw below.
                switch (paymentMethodText.hashCode()) {
                    case -2069495388:
                        if (paymentMethodText.equals("PAYMENT_METHOD_AMEX")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_AMEX;
                            break;
                        }
                        break;
                    case -2068873210:
                        if (paymentMethodText.equals("PAYMENT_METHOD_VISA")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_VISA;
                            break;
                        }
                        break;
                    case -1892404105:
                        if (paymentMethodText.equals("PAYMENT_METHOD_MASTERCARD")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_MASTERCARD;
                            break;
                        }
                        break;
                    case -1590778879:
                        if (paymentMethodText.equals("PAYMENT_METHOD_ACH")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_ACH;
                            break;
                        }
                        break;
                    case 283292619:
                        if (paymentMethodText.equals("PAYMENT_METHOD_OTHER")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_OTHER;
                            break;
                        }
                        break;
                    case 1404061998:
                        if (paymentMethodText.equals("PAYMENT_METHOD_DISCOVER")) {
                            paymentMethod = PaymentMethod.PAYMENT_METHOD_DISCOVER;
                            break;
                        }
                        break;
                }
                if (paymentMethod == null) {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paymentMethodText));
                }
                String feeChannelText = cursor.getString(feeChannelIndex);
                // CONSUMER is the default and only "BUSINESS" replaces it; any other text,
                // including a different case such as "business", throws because equals is
                // case-sensitive.
                CustomerType customerType = CustomerType.CONSUMER;
                if (feeChannelText.equals("BUSINESS")) {
                    customerType = CustomerType.BUSINESS;
                } else if (!feeChannelText.equals("CONSUMER")) {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(feeChannelText));
                }
                String paymentTypeText = cursor.getString(paymentTypeIndex);
                // Only three names are accepted and every other path throws, so NONE survives as
                // the result only when the text is exactly "PAYMENT_TYPE_NONE".
                PaymentType paymentType = PaymentType.PAYMENT_TYPE_NONE;
                int hashCode = paymentTypeText.hashCode();
                PaymentType autopayType = PaymentType.PAYMENT_TYPE_AUTOPAY;
                PaymentType fuelFundType = PaymentType.PAYMENT_TYPE_FUELFUND;
                // There are three branches by hash: the first is NONE; a hash that is not
                // FUELFUND's is checked against AUTOPAY and otherwise rejected; the final else is
                // reached only on FUELFUND's hash and still requires an exact equals.
                if (hashCode == -1834590716) {
                    if (paymentTypeText.equals("PAYMENT_TYPE_NONE")) {
                        paymentType = PaymentType.PAYMENT_TYPE_NONE;
                    } else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paymentTypeText));
                    }
                } else if (hashCode != -335291833) {
                    if (hashCode == 691868205) {
                        if (paymentTypeText.equals("PAYMENT_TYPE_AUTOPAY")) {
                            paymentType = autopayType;
                        } else {
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paymentTypeText));
                        }
                    } else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paymentTypeText));
                    }
                } else if (paymentTypeText.equals("PAYMENT_TYPE_FUELFUND")) {
                    paymentType = fuelFundType;
                } else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(paymentTypeText));
                }
                // The constructor arguments follow the same column order used by the insert
                // adapters' bind.
                billingHistoryModel = new BillingHistoryModel(itemId, date, amountPaid, convenienceFee, totalAmount, totalAmountDue, description, status, type, itemType, maskedAccountNumber, paymentId, encryptedPaymentId, walletId, walletItemId, documentId, isAllowDelete, isAllowEdit, paymentMethod, customerType, paymentType);
            }
        } catch (Throwable th) {
            // Any failure, whether a missing column, a bad date or an unknown enum text, closes
            // the cursor before rethrowing, so no cursor is left open.
            cursor.close();
            throw th;
        }
        cursor.close();
        return billingHistoryModel;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
