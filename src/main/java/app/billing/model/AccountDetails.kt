package app.billing.model

import model.Account

/**
 * An account's AutoPay standing as the legacy AutoPay form reads it: the account, whether it is
 * enrolled ([autoPayEnrolled], also [active]), and the AutoPay credit ([incentive]) and whether
 * it was earned.
 */
class AccountDetails(@JvmField val account: Account?) : java.io.Serializable {
    @JvmField var autoPayEnrolled: Boolean = account?.details?.isAutoPayEnrolled == true
    @JvmField var active: Boolean = autoPayEnrolled
    @JvmField var autoPayCreditEarned: Boolean = false
    @JvmField val incentive: Incentive = Incentive()

    class Incentive : java.io.Serializable {
        @JvmField var amount: Double = 0.0
    }
}
