/*
 * Handles the result of a payment submission for NewPaymentActivity. On success it logs analytics,
 * hooks a PaymentRevealAnimator onto the check-mark drawable, broadcasts a payment update and
 * moves the screen to state 3. On failure it moves the screen to state 2, logs the error code and
 * shows an error dialog. In both cases the Dialog held by lazyPresenter is dismissed at the end.
 */
package app.payment

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable
import app.feature.AppUtils
import app.analytics.DimensionBundle
import app.anim.AnimatedDrawables
import app.broadcast.BroadcastSender
import app.feature.AnalyticsAction
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.ServiceErrorMessages
import app.dashboard.ui.AlertDialogFragment
import app.network.ApiResult
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import resources.Callback
import kotlin.NoWhenBranchMatchedException

/** Callback for payment network completion. */
class PaymentResponseHandler(val bankPayment: Boolean, val activity: NewPaymentActivity) : Callback<ApiResult> {
    override fun onPaymentResponse(response: ApiResult) {
        val i = NewPaymentActivity.defaultState
        if (response.isSuccess()) {
            val event = if (bankPayment) AnalyticsAction.Type.bank_complete else if (bankPayment) throw NoWhenBranchMatchedException() else AnalyticsAction.Type.card_complete
            AnalyticsLogger.logEvent(AnalyticsAction, event)
            val view = activity.paymentCheck
            val drawable = view.drawable
            val animObj = PaymentRevealAnimator(response, activity)

            // register the reveal callback on the check animation
            val unused = AnimatedDrawables.defaultMode
            // The reveal callback is registered only when the drawable is Animatable, and it is
            // then cast to AnimatedVectorDrawable; when there is no such drawable, this handler
            // does not start the reveal or the confirmation screen that follows it.
            if (drawable != null && drawable is Animatable) (drawable as AnimatedVectorDrawable).registerAnimationCallback(animObj.platformCallback())
            BroadcastSender.getInstance(DraratixMobileApplication.ApplicationAccessors.getInstance()).send(Intent("new-payment-updated"))

            activity.setPaymentState(3)
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.paymentNetworkComplete)

            // send dimension event
            val eventStr = if (bankPayment) "EcheckComplete" else "CardComplete"
            val presenter = activity.presenter as PaymentPresenter?
            AppUtils.sendDimensionEvent(eventStr, 13, (presenter?.paymentDetails?.paymentMethod?.isDefault).toString())
        } else {
            activity.setPaymentState(2)
            // handle error
            val error = response.error as ServiceError
            val errorType = error.code
            val reloadCard = when (errorType) {
                "xmlPayment.duplicate", "pmCreditCardNumber.tooManyPerPaymentMethodType", "xmlPayment.declined",
                "paymentMethodType.blocked", "accountNumber.tooManyPerPaymentType", "pmBankAccount.tooManyPerPaymentMethodType",
                "accountNumber.tooManyPerAccount", "accountNumber.suspended", "tokenizedProfile.notProcessed" -> true
                else -> false
            }

            // A missing error code is logged as an empty string in dimension 5 and falls through
            // to the generic dialog below.
            val typeName = errorType ?: ""
            val d = DimensionBundle()
            d.put(5, typeName)
            val presenter2 = activity.presenter as PaymentPresenter?
            d.put(13, (presenter2?.paymentDetails?.paymentMethod?.isDefault).toString())
            AppUtils.sendMultiDimensionEvent(if (bankPayment) "EcheckError" else "CardError", d)

            // The listed service codes get a dialog built from the error and the payment details;
            // any other code gets the fixed titled dialog made from two string resources.
            val dialog = when (errorType) {
                "xmlPayment.duplicate", "pmCreditCardNumber.tooManyPerPaymentMethodType", "xmlPayment.declined",
                "paymentMethodType.blocked", "accountNumber.tooManyPerPaymentType", "pmBankAccount.tooManyPerPaymentMethodType",
                "accountNumber.tooManyPerAccount", "accountNumber.suspended", "tokenizedProfile.notProcessed" -> {
                    // This branch needs activity.presenter to be set, because the non-null
                    // assertion throws otherwise.
                    val args = ServiceErrorMessages.buildErrorBundle(activity, error, (activity.presenter!! as PaymentPresenter).paymentDetails)
                    if ("tokenizedProfile.notProcessed".equals(errorType)) args.putInt("id", 837)
                    AlertDialogFragment.newInstance(args)
                }
                else -> AlertDialogFragment.newTitledInstance(activity.getString(2132017185), activity.getString(2132017184))
            }
            dialog.show(activity.supportFragmentManager, "error_dialog")
        }

        (activity.lazyPresenter.value as Dialog).dismiss()
    }
}
