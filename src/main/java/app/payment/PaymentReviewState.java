package app.payment;

import app.ui2.BaseListItem;
import model.AccountDetails;
import model.Bill;
import model.BillingInfo;
import model.PaymentContext;
import resources.AccountLoader;
import resources.ResourceProvider;

import java.util.ArrayList;

/**
 * Mutable state for the payment review screen. PaymentReviewCallback reads secondaryEmail and
 * secondaryNumber from it.
 */
public final class PaymentReviewState extends BaseListItem {
    public String confirmationReference;
    public ResourceProvider submitter;
    public AccountLoader accountLoader;
    public PaymentContext paymentContext;
    public ArrayList options;
    public AccountDetails paymentMethodState;
    public Bill amountDue;
    public BillingInfo paymentLimits;
    public boolean isVerified;
    public boolean isSaved;
    public boolean isAutoPay;
    public String token;
    public boolean isPrimary;
    public boolean isRecurring;
    public String secondaryNumber;
    public String secondaryEmail;
    public boolean isLoading;

    /**
     * Strictly greater, so an amount equal to the limit does not exceed it (500.0 against 500.0
     * gives false). Throws if amountDue or paymentLimits is unset.
     */
    public final boolean exceedsLimit() {
        return amountDue.amount > paymentLimits.limit;
    }
}
