package app.billing.base

import com.draratix.mobile.ui.billing.BillingActivity

/** The activity component's injector of the billing activity. */
interface BillingComponent {
    fun injectBillingActivity(activity: BillingActivity)
}
