/*
 * Adapts a service reply (response plus error) into a Result for a callback, acting as a function
 * value that can be handed to a request. The type code picks how the reply is read: 0 extracts a
 * storm notice from an updates reply, and any other value reads scheduled payments and counts
 * successful replies. Each branch hands the Result to BoolHash.deliver with a main-looper Handler,
 * so the error is passed along next to whatever value was read.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.model.StormAlert
import common.Result
import boolhash.BoolHash
import resources.Callback
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ScheduledPaymentEntity
import com.draratix.mobile.service.entity.UpdatesEntity
import com.draratix.mobile.service.network.DraratixResponse

/**
 * Passes a service response on to [callback]; [type] selects how the response is read.
 */
class ResponseCallback(
    private val callback: Callback<*>?,
    private val type: Int
) : (DraratixResponse<*>?, ServiceError?) -> Unit {

    override fun invoke(response: DraratixResponse<*>?, error: ServiceError?) {
        when (type) {
            0 -> {
                // A null response or null data gives null. Otherwise the first result whose type
                // is exactly "Storm" is used, and any later ones are ignored.
                val result = (response?.data as UpdatesEntity?)?.results?.firstOrNull { it.type == "Storm" }
                var alert: StormAlert? = null
                if (result != null) {
                    // Only message and title are copied into the new StormAlert.
                    alert = StormAlert()
                    alert.message = result.message
                    alert.title = result.title
                }
                BoolHash.deliver(callback as Callback<Any?>?, Result(alert, error), Handler(Looper.getMainLooper()))
            }
            else -> {
                // The counter in the services object grows by one only when the response exists
                // and reports success. An error alone leaves it unchanged.
                if (response != null && response.isSuccess) {
                    // Counts each successful scheduled payment response.
                    val count = DraratixMobileApplication.getServices().scheduledPaymentCount + 1
                    DraratixMobileApplication.getServices().scheduledPaymentCount = count
                }
                // Data is read as ScheduledPaymentEntity whether or not the reply succeeded. A
                // null response gives null payments.
                val payments = response?.data as ScheduledPaymentEntity?
                BoolHash.deliver(callback as Callback<Any?>?, Result(payments, error), Handler(Looper.getMainLooper()))
            }
        }
    }
}
