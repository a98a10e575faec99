package model

import com.draratix.mobile.service.entity.PaymentArrangementEntity

/**
 * The account's payment arrangement as payments/arrangement answers it: the server's [message]
 * and the first arrangement, [entry]. [status] is the number it is made with (0 as the reply
 * handler makes it).
 */
class PaymentArrangement(@JvmField var status: Int = 0) {
    @JvmField var message: String? = null
    @JvmField var entry: PaymentArrangementEntity.PAData? = null
}
