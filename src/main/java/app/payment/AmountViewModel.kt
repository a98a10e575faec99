package app.payment

import android.content.res.Resources
import androidx.databinding.BaseObservable
import com.draratix.mobile.R
import kotlin.reflect.KProperty

/**
 * The state of the payment amount sheet (layout sheet_payment_amount, bound by FormBinding): the
 * amount typed ([inputText], read as [amount]) against the account's [total] due, why a payment is
 * due ([status]), and what its host sets for the sheet: a warning, a detail message, the input's
 * error and whether it is processing. Each value lives in a [Value], read and written with its
 * entry in [properties]; setting one tells the binding ids of the views it drives (223 the input,
 * its error and the submit button; 950 the amount; 949 its label; 616 the total; 865 the summary;
 * 622 the warning; 660 and 659 the details; 661 the status message; 312 the error; 922 the submit
 * button; 97 the processing buttons).
 */
class AmountViewModel(@JvmField val resources: Resources) : BaseObservable() {

    /** Why a payment is due, in the order of PaymentPresenter.PaymentReason; ordinals 2 to 4 have a message. */
    enum class Status { NONE, PAST_DUE, CATCH_UP_ON_AGREEMENT, AVOID_SHUTOFF, RESTORE_SERVICE }

    /** One value of the sheet; setting it tells the listeners under [fieldIds]. */
    inner class Value<T>(private var value: T, private vararg val fieldIds: Int) {
        fun getValue(property: KProperty<*>, thisRef: Any?): T = value

        fun setValue(property: KProperty<*>, value: T) {
            this.value = value
            for (id in fieldIds) notifyPropertyChanged(id)
        }
    }

    @JvmField val totalDue = Value(0.0, 616, 949, 865)
    @JvmField val reason = Value(Status.NONE, 661, 865)
    @JvmField val warning = Value(false, 622, 865)
    @JvmField val processing = Value(false, 97, 865)
    @JvmField val inputText = Value<String?>(null, 223, 950, 949, 865)
    @JvmField val details = Value<String?>(null, 660, 659, 865)
    @JvmField val error = Value<String?>(null, 312, 922)

    val total: Double get() = totalDue.getValue(properties[0], this)

    /** The typed amount; text that is no number counts as 0. */
    val amount: Double get() = inputText.getValue(properties[4], this)?.toDoubleOrNull() ?: 0.0

    fun status(): Status = reason.getValue(properties[1], this)

    fun hasWarning(): Boolean = warning.getValue(properties[2], this)

    fun isProcessing(): Boolean = processing.getValue(properties[3], this)

    fun detailMessage(): String? = details.getValue(properties[5], this)

    fun hasDetails(): Boolean = detailMessage() != null

    fun errorMessage(): String? = error.getValue(properties[6], this)

    fun hasAmount(): Boolean = !inputText.getValue(properties[4], this).isNullOrEmpty()

    /** Why the amount typed can't be paid (over the total due), or null when it can. */
    fun getValidAmount(): String? = if (total > 0.0 && amount > total) resources.getString(R.string.payment_amount_over_balance) else null

    /** Only an amount above zero can be paid. */
    fun isAmountValid(value: Double): Boolean = value > 0.0

    companion object {
        /** The values' properties, by index: 0 total, 1 status, 2 warning, 3 processing, 4 input, 5 details, 6 error. */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(
            AmountViewModel::totalDue, AmountViewModel::reason, AmountViewModel::warning, AmountViewModel::processing,
            AmountViewModel::inputText, AmountViewModel::details, AmountViewModel::error
        )
    }
}
