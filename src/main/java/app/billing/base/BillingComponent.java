package app.billing.base;

import com.draratix.mobile.ui.billing.BillingActivity;

/** Injects the billing activity's fields from the activity component. */
public interface BillingComponent {
    void injectBillingActivity(BillingActivity activity);
}
