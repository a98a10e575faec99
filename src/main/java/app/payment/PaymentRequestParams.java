/*
 * A view model holding a bill, an account, two flags and two strings, all fixed at construction,
 * plus a resource provider.
 */
package app.payment;

import model.AccountDetails;
import model.Bill;
import com.draratix.mobile.DraratixMobileApplication;
import resources.ResourceProvider;

// Holds the bill, account and options of a payment request, plus the application's resource provider.
public final class PaymentRequestParams extends app.ui2.ListenableViewModel {

    public final AccountDetails account;
    public final Bill request;
    public final boolean isRecurring;
    public final boolean isEditable;
    public final String title;
    public final String subtitle;

    /**
     * Resolved once per instance. The initializer runs before the constructor body, so the service
     * factory must already be available when the object is created.
     */
    public final ResourceProvider api = DraratixMobileApplication.getServiceFactory().getResourceProvider();

    public PaymentRequestParams(Bill request, AccountDetails account, boolean isRecurring, boolean isEditable, String title, String subtitle) {
        this.account = account;
        this.request = request;
        this.isRecurring = isRecurring;
        this.isEditable = isEditable;
        this.title = title;
        this.subtitle = subtitle;
    }
}
