/*
 * Turns a service response into a Result for a callback. Kind 0 builds a payment history list,
 * while any other kind yields the value of f0_2() when a paperless-billing payload is present and
 * null otherwise. Both results go to BoolHash.postResult with a Handler on the main looper.
 */
package app.api

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import app.feature.AppUtils
import app.util.combine.DateFormats2
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.PaperlessBillingTransactionEntity
import com.draratix.mobile.service.entity.PaymentEntity
import com.draratix.mobile.service.network.DraratixResponse
import com.google.android.gms.internal.measurement.f0_2
import model.PaymentItem
import resources.Callback
import common.Result

class PaymentResultMapper(
    val listener: Callback,
    val kind: Int
) : (DraratixResponse<*>?, ServiceError?) -> Unit {
    /**
     * The annotation makes callers responsible for running this only on API level 26 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun invoke(response: DraratixResponse<*>?, error: ServiceError?) {
        when (kind) {
            0 -> {
                // A null at any step (response, data, billing info or payments) gives an empty
                // list instead of null, and null payment entries are skipped.
                val paymentHistory = (response?.data as PaymentEntity?)?.billingInfo?.payments?.mapNotNull { paymentEntity ->
                    paymentEntity?.let {
                        val paymentItem = PaymentItem()
                        paymentItem.amount = it.amount
                        // The payment date is converted into the DateFormats2.opcoZone zone by
                        // AppUtils.convertToZone before it is stored.
                        paymentItem.date = AppUtils.convertToZone(it.paymentDate, DateFormats2.opcoZone)
                        paymentItem.status = it.status
                        paymentItem
                    }
                } ?: emptyList()
                BoolHash.postResult(listener, Result(paymentHistory, error), Handler(Looper.getMainLooper()))
            }

            else -> {
                val eligible = (response?.data as PaperlessBillingTransactionEntity?)?.let {
                    f0_2()
                }

                BoolHash.postResult(listener, Result(eligible, error), Handler(Looper.getMainLooper()))
            }
        }
    }
}
