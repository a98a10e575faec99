package app.ui.tasks

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.billing.autopay.NotBuilt
import app.feature.AppUtils
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.billing.payment.PaymentConfirmationActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
/* Stop-gap (see NotBuilt): the import of the branch that waits for a class not in the build yet
import app.actions.Resettable
*/

/**
 * Runnable callbacks. [kind] selects which body runs; the captured
 * [target] is the instance to act on.
 */
class DeferredTask(
    private val kind: Int,
    private val target: Any?,
) : Runnable {

    /**
     * Kinds 0 to 4 have their own body; any other value treats target as Resettable.
     */
    override fun run() {
        when (kind) {
            0 -> {
                NotBuilt.call(target, "d_2") // Material's SideSheetBehavior internals (its settle runnable and drag helper), not public in the library
                /*
                val runnable = target as SideSheetBehavior.d_2
                runnable.b = false
                val behavior = runnable.`this$0`
                val dragHelper = behavior.i
                // If dragHelper.f() is true, the same value is passed back to a(). Otherwise x()
                // runs only when h is 2, and any other h does nothing.
                if (dragHelper != null && dragHelper.f()) {
                    runnable.a(runnable.a)
                } else if (behavior.h == 2) {
                    behavior.x(runnable.a)
                }
                */
            }
            1 -> {
                NotBuilt.call(target, "g") // FirebaseMessaging's internals (its auto-init and sync), not public in the library
                /*
                val messaging = target as FirebaseMessaging
                // g() runs only while f.a() returns true.
                if (messaging.f.a()) {
                    messaging.g()
                }
                */
            }
            2 -> {
                PaymentConfirmationActivity.DEFAULT_FLAG
                val activity = target as PaymentConfirmationActivity
                val application = DraratixMobileApplication.getInstance()
                val customerId =
                    DraratixMobileApplication.getServices().customerId
                val accountDetails = activity.customerDetails
                val isResidential = accountDetails.isResidential
                val lowIncomeStatus = accountDetails.isLowIncome
                val serviceType = accountDetails.serviceType
                val currentAmountDue = accountDetails.amountDue.currentAmountDue
                val netAmountDue = accountDetails.amountDue.netAmountDue
                // A null isResidential throws here, so no parameters are set. The other values are
                // passed as read, nulls included.
                ZalbetiaDigital.setCustomParameters(
                    hashMapOf(
                        Pair("PageName", "Payment"),
                        Pair("CustomerId", customerId),
                        Pair(
                            "AccountType",
                            if (isResidential!!) "Residential" else "Commercial",
                        ),
                        Pair("LowIncomeStatus", lowIncomeStatus),
                        Pair("ServiceType", serviceType),
                        Pair("CurrentAmountDue", currentAmountDue),
                        Pair("NetAmountDue", netAmountDue),
                    ),
                )
            }
            3 -> {
                // A null target skips start(). A drawable that is not Animatable fails the cast.
                val animator = (target as Drawable?) as Animatable?
                animator?.start()
            }
            4 -> {
                val context = target as Context
                // The message comes from a fixed string resource of the given context.
                val message = context.getString(2132019312)
                AppUtils.showToast(context, message)
            }
            else -> {
                NotBuilt.call(target, "reset") // app.actions.Resettable: no file holds it
                /*
                val animator = target as Resettable
                animator.reset()
                */
            }
        }
    }
}
