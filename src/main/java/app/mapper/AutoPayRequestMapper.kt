package app.mapper

import app.payment2.AutoPayInfo
import com.draratix.mobile.data.network.entity.AutoPayRequestEntity
import java.util.Locale

/**
 * Turns an AutoPay agreement into the body of the recurring-payment request. With a wallet item
 * the agreement pays from that item by the amount and date rules; with a bank account it carries
 * the bank details. [enabled] is true when an existing agreement is changed ("Update") and false
 * when a new one starts ("Start").
 */
object AutoPayRequestMapper {
    fun toRequestEntity(autoPay: AutoPayInfo, enabled: Boolean): AutoPayRequestEntity {
        val requestType = if (enabled) "Update" else "Start"
        val bank = autoPay.bankAccount
        if (bank != null && autoPay.walletItemId == null) {
            return AutoPayRequestEntity(
                requestType = requestType,
                confirmationNumber = autoPay.confirmationNumber,
                bankDetails = AutoPayRequestEntity.BankDetails(
                    nameOnAccount = bank.nameOnAccount,
                    // Read back as "Saving" for a savings account, anything else as checking.
                    bankAccountType = if (bank.accountType == AutoPayInfo.BankAccount.AccountType.SAVINGS) "Saving" else "Checking",
                    routingNumber = bank.routingNumber,
                    bankName = "na",
                    bankAccountNumber = bank.accountNumber
                )
            )
        }
        val threshold = autoPay.amountThreshold
        val dateRule = autoPay.paymentDateRule
        return AutoPayRequestEntity(
            requestType = requestType,
            walletItemId = autoPay.walletItemId.orEmpty(),
            confirmationNumber = autoPay.confirmationNumber,
            amountType = if (threshold is AutoPayInfo.AmountThreshold.UpToAmount) "upto amount" else "amount due",
            amountThreshold = String.format(Locale.US, "%.2f", (threshold as? AutoPayInfo.AmountThreshold.UpToAmount)?.amount ?: 0.0),
            paymentDateType = if (dateRule is AutoPayInfo.PaymentDateRule.BeforeDue) "before due" else "on due",
            paymentDaysBeforeDue = ((dateRule as? AutoPayInfo.PaymentDateRule.BeforeDue)?.days ?: 0).toString(),
            effectivePeriod = "untilCanceled"
        )
    }
}
