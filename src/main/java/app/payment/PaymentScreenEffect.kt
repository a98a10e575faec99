package app.payment

import android.content.Context
import app.feature.AppUtils
import app.textfield.UiText

// Resolves the text against the context and shows it as a toast.
internal suspend fun PaymentScreenEffect(
    context: Context,
    payment: UiText
) {
  // The text is resolved against this context's resources at call time.
  AppUtils.showToast(context, payment.resolve(context))
}
