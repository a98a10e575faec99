/*
 * Turns the autopay screen's current inputs into one AutoPayViewModelHelp value for display. The
 * caller passes field values, validation errors and loading state. The builder derives display
 * flags and limits from the account details and the configured operating company, and reads
 * enrollment and the session customer id from the view model. Everything else is forwarded
 * unchanged.
 */
package app.billing.autopay

import account.AccountDetailsOptions
import app.settings.Opco
import config.OpcoConfig
import extensions.orFalse
import wallet.AccountDetails
import app.payment2.Card

class AutoPayStateBuilder(private val viewModel: AutoPayViewModel) {
    /**
     * Apart from its arguments, this reads only the view model's enrollment flag, the session
     * customer id and the global opco config, and it changes none of them.
     */
    fun build(
        autoPay: Boolean,
        paperless: Boolean,
        updating: Boolean,
        canUpdate: Boolean,
        eligible: Boolean,
        accountInfo: AccountDetailsOptions?,
        paymentMethods: List<Card>?,
        preferredPaymentMethod: Card?,
        settings: AccountDetails,
        accountNumber: String?,
        paymentType: AutoPayViewModelHelp.PaymentType?,
        routingNumber: String?,
        confirmAccountNumber: String?,
        confirmRoutingNumber: String?,
        accountHolderName: String?,
        routingError: FieldValidator.ValidationError?,
        accountError: FieldValidator.ValidationError?,
        confirmAccountError: FieldValidator.ValidationError?,
        routingMismatchError: FieldValidator.ValidationError?,
        loading: Boolean,
        status: AutoPayViewModel.Status?
    ): AutoPayViewModelHelp {
        // The autopay section shows if any one of the three flags is true, so an update in
        // progress keeps it visible.
        val showAutoPay = autoPay || paperless || updating
        val z = OpcoConfig.opco
        val dArr = arrayOf(Opco.COMED, Opco.PECO)
        // isRopn is true only when the configured company is COMED or PECO.
        val isRopn = z in dArr

        val canEnroll =
            orFalse(accountInfo?.features()?.enrollmentEligible)
        val enrolled = viewModel.isEnrolled
        val customerId = viewModel.services.session.customerId
        // Without account info, the id and the address both fall back to empty strings rather than
        // null.
        val accountId = accountInfo?.accountNumber ?: ""
        // With several premises the selected premise's address is shown
        val address = (if (accountInfo != null) {
            val premises = accountInfo.premises
            // A null premises collection, or one with at most one entry, uses the summary address.
            // If the selected premise id finds no entry, the address also ends up as an empty
            // string.
            if (premises == null || premises.size <= 1) {
                accountInfo.summary.address
            } else {
                accountInfo.premises?.get(accountInfo.selectedPremiseId)?.address
            }
        } else null) ?: ""
        val canSubmit =
            orFalse(accountInfo?.features()?.autoPayEligible)
        val showAdd =
            orFalse(if (accountInfo != null) accountInfo.summary.canAddPaymentMethod else null)
        // Missing payment limits default to a minimum of 0.0 and a maximum of 5000.0.
        val amp = accountInfo?.paymentLimits()?.minimumAmount ?: 0.0
        val lpp = accountInfo?.paymentLimits()?.maximumAmount ?: 5000.0

        // dArr[1] is PECO, so the limits link shows only for PECO accounts with either limits flag
        // set. A COMED account never shows it.
        val showLimitsLink =
            z == dArr[1] && (orFalse(accountInfo?.features()?.limitsFlag) ||
                    orFalse(accountInfo?.features()?.secondaryLimitsFlag))

        // The arguments are positional, so their order must match AutoPayViewModelHelp's
        // constructor. settings contributes its details and its extras as two separate values.
        return AutoPayViewModelHelp(
            showAutoPay,
            canUpdate,
            canSubmit,
            eligible,
            isRopn,
            canEnroll,
            enrolled,
            customerId,
            accountId,
            address,
            showAdd,
            amp,
            lpp,
            showLimitsLink,
            loading,
            paymentMethods,
            preferredPaymentMethod,
            settings.details,
            settings.extras,
            paymentType,
            accountNumber,
            routingNumber,
            routingError,
            confirmAccountNumber,
            accountError,
            confirmRoutingNumber,
            confirmAccountError,
            accountHolderName,
            routingMismatchError,
            status
        )
    }
}
