package app.unenroll

import androidx.annotation.StringRes
import com.draratix.mobile.R

/** Why the customer leaves AutoPay, as the unenroll screen offers it; [label] is the text sent as the reason. */
enum class UnenrollmentReason(@StringRes val label: Int) {
    CHANGING_BANK(R.string.autopay_unenroll_reason_changing_bank),
    PAY_MANUALLY(R.string.autopay_unenroll_reason_pay_manually),
    MOVING(R.string.autopay_unenroll_reason_moving),
    OTHER(R.string.autopay_unenroll_reason_other),
}
