/*
 * Runs the success transition after a payment. When the check-mark drawable is ready, a circular
 * reveal grows from the anchor view over the reveal view. When that animation ends, the
 * confirmation activity is started with the payment details. The ApiResult carries the payment id,
 * which the end listener writes into the presenter's payment details before it builds the intent.
 */
package app.payment

import android.animation.Animator
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ViewAnimationUtils
import app.anim.DrawableAnimationCallback
import app.network.ApiResult
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.payment.PaymentConfirmationActivity

/** Reveals the payment view with a circular animation, then opens the confirmation screen. */
class PaymentRevealAnimator(val response: ApiResult, val activity: NewPaymentActivity) : DrawableAnimationCallback() {
    override fun onDrawableReady(drawable: Drawable?) {
        val loc = IntArray(2)
        activity.paymentRevealAnchor.getLocationOnScreen(loc)
        val frame = activity.paymentRevealView
        // The reveal is centred horizontally on the anchor, and its radius grows from 0 to the
        // root view's height; for example, a 1920-pixel root gives a 1920-pixel final radius.
        val cx = loc[0] + activity.paymentRevealAnchor.getMeasuredWidth() / 2
        val cy = loc[1] - activity.paymentRevealAnchor.getMeasuredHeight() / 2
        val height = activity.paymentRevealView.getRootView().getHeight().toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(frame, cx, cy, 0.0f, height)
        // Visibility 0 is View.VISIBLE, so the reveal view is shown before the 500 ms animation
        // runs.
        activity.paymentRevealView.setVisibility(0)
        anim.setDuration(500L)
        anim.start()
        anim.addListener(RevealAnimationEndListener(response, activity))
    }

    class RevealAnimationEndListener(private val response: ApiResult, private val activity: NewPaymentActivity) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            // Without a payment id in the response nothing happens, so the user stays on the
            // payment screen.
            val paymentId = response.value as String?
            if (paymentId != null) {
                val i = NewPaymentActivity.defaultState
                val presenter = activity.presenter as PaymentPresenter?
                presenter?.paymentDetails?.paymentId = paymentId
                val intent = Intent(activity, PaymentConfirmationActivity::class.java)
                // Both storm-mode extras are copied from the incoming intent, and each defaults to
                // false.
                intent.putExtra("isStormMode", activity.getIntent().getBooleanExtra("isStormMode", false))
                intent.putExtra("is_storm_mode", activity.getIntent().getBooleanExtra("is_storm_mode", false))
                intent.putExtra("editing_payment", activity.isEditMode)
                val presenter2 = activity.presenter as PaymentPresenter?
                intent.putExtra("payment_details", presenter2?.paymentDetails)
                val presenter3 = activity.presenter as PaymentPresenter?
                intent.putExtra("customer_details", presenter3?.customerDetails)
                val presenter4 = activity.presenter as PaymentPresenter?
                intent.putExtra("secondaryEmail", presenter4?.secondaryEmail)
                val presenter5 = activity.presenter as PaymentPresenter?
                intent.putExtra("secondaryNumber", presenter5?.secondaryNumber)

                // Starts the confirmation activity for a result, with a fade-in and fade-out
                // transition.
                activity.startActivityForResult(intent, 814, ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle())
            }
        }
    }
}
