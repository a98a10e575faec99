package app.payment;

import app.ui2.BaseListItem;
import app.model.Bill;
import app.model.ExistingPaymentDetails;
import model.AccountDetails;
import model.BillingInfo;
import resources.PaymentService;
import resources.ResourceProvider;

import java.util.ArrayList;

/**
 * Mutable state for the payment review screen. PaymentReviewCallback reads secondaryEmail and
 * secondaryNumber from it.
 */
public final class PaymentReviewState extends BaseListItem {
    public String validationReference;
    public ResourceProvider resources;
    public PaymentService paymentService;
    public ExistingPaymentDetails existingPaymentDetails;
    public ArrayList errors;
    public AccountDetails accountDetails;
    public Bill amountDueRequest;
    public BillingInfo accountInfo;
    public boolean verified;
    public boolean saved;
    public boolean autoPayEnabled;
    public String validationPhoneNumber;
    public boolean primary;
    public boolean recurringProgram;
    public String secondaryNumber;
    public String secondaryEmail;
    public boolean loading;

    /**
     * Strictly greater, so an amount equal to the limit does not exceed it (500.0 against 500.0
     * gives false). Throws if amountDueRequest or accountInfo is unset.
     */
    public final boolean exceedsLimit() {
        return amountDueRequest.amount > accountInfo.limit;
    }
}
