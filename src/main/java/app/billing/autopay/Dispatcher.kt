/*
 * Turns one untyped callback value into the action chosen by kind and passes it to the wrapped
 * callback. Kind 5 instead returns a LandingViewModel built by the given factory, and every other
 * kind returns Unit. Each kind casts its input to one type, so a value of another type throws
 * before anything is sent.
 */
package app.billing.autopay

import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import app.cydefen.report.OutageReportEvent
import app.landing.LandingViewModel
import app.registration.validate.SsnType
import app.registration.validate.VerificationAction
import billing.AccountDetailsOptions

// Routes a callback value to the event picked by kind
class Dispatcher(
    val kind: Int,
    val redirectBankAccountCallback: (Any?) -> Unit
) : (Any?) -> Any? {
    override fun invoke(bankType: Any?): Any? {
        when (kind) {
            0 -> {
                val event = AutoPayAction.ChangeAccountNumber(bankType as String)
                redirectBankAccountCallback(event)
            }
            1 -> {
                val event = OutageReportEvent.UpdateContactPhone(bankType as String)
                redirectBankAccountCallback(event)
            }
            2 -> {
                // The preset event is logged first, then the raw Double is forwarded without being
                // wrapped in an event.
                AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.payment_amount_option_preset)
                redirectBankAccountCallback(bankType as Double)
            }
            3 -> {
                // Index 0 is phone + SSN, anything else account + SSN
                val type = if ((bankType as Int) == 0) SsnType.PHONE_SSN else SsnType.ACCT_SSN
                val event = VerificationAction.ChangeSsnType(type)
                redirectBankAccountCallback(event)
            }
            4 -> {
                val event = VerificationAction.ImeDone
                redirectBankAccountCallback(event)
            }
            5 -> {
                return (bankType as LandingViewModel.Factory).create(redirectBankAccountCallback)
            }
            else -> {
                // The Float is truncated toward zero before the lookup, so 2.7f selects index 2
                // and -0.5f selects index 0.
                val event = AccountDetailsOptions.Selection.fromIndex((bankType as Float).toInt())
                redirectBankAccountCallback(event)
            }
        }
        return Unit
    }
}
