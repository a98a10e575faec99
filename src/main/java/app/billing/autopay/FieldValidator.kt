package app.billing.autopay

import androidx.annotation.StringRes
import com.draratix.mobile.R

/** The errors of the AutoPay bank account fields, each with its message. */
object FieldValidator {
    enum class ValidationError(@StringRes val messageRes: Int) {
        FIELD_LENGTH(R.string.autopay_field_length_error),
        ACCOUNT_MISMATCH(R.string.autopay_account_mismatch_error),
        ROUTING_INVALID(R.string.autopay_routing_invalid_error),
    }
}
