/*
 * The actions an auto-pay screen can send, as a sealed hierarchy so that a `when` over it can
 * cover every case. Data classes carry the new value for one field: the payment method, the bank
 * account fields, the amount and date settings, the unenroll reason or the terms flag. Data
 * objects mark actions that carry no value.
 */
package app.billing.autopay

import app.bank.BankType
import app.payment2.AutoPaySettings
import app.payment2.Card
import app.unenroll.UnenrollmentReason

sealed class AutoPayAction {
    data class ChangePaymentMethod(
        val walletItem: Card,
    ) : AutoPayAction()

    // BankAccount
    data class ChangeBankType(
        val bankType: BankType
    ) : AutoPayAction()
    data class ChangeNameOnAccount(
        val nameOnAccount: String
    ) : AutoPayAction()
    data class ChangeAccountNumber(
        val accountNumber: String
    ) : AutoPayAction()
    data class ChangeAccountConfirmNumber(
        val accountConfirmNumber: String
    ) : AutoPayAction()
    data class ChangeRoutingNumber(
        val routingNumber: String
    ) : AutoPayAction()

    data class ChangePaymentAmountSetting(
        val type: AutoPaySettings.Amount
    ) : AutoPayAction()
    data class ChangePaymentDateSetting(
        val type: AutoPaySettings.PaymentDate
    ) : AutoPayAction()
    data class ChangeUnenrollReason(
        val unenrollmentReason: UnenrollmentReason
    ) : AutoPayAction()
    data object NavigateTerms : AutoPayAction()
    data class AcceptTerms(
        val accepted: Boolean
    ) : AutoPayAction()
    /**
     * isBank defaults to true, so a caller adding a card must pass false. save has no default and
     * must always be given.
     */
    data class AddPaymentMethod(
        val isBank: Boolean = true,
        val save: Boolean
    ) : AutoPayAction()

    data object Enroll : AutoPayAction()
    data object Modify : AutoPayAction()
    data object NavigateUp : AutoPayAction()

    data class Unenroll(
        val reason: String
    ) : AutoPayAction()
}
