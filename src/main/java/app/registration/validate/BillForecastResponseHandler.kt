/*
 * Converts a bill-forecast network response into model objects, caches them, and reports the
 * result. The handler is called with a response and an error, either of which may be null.
 * Non-null entities are mapped to BillForecast with their dates parsed in opcoZone. The resulting
 * list is stored in the repository cache under the account and premise numbers. The list and the
 * error are then wrapped in one Result and handed to BoolHash.deliver with a main-looper Handler.
 */
package app.registration.validate

import android.os.Handler
import android.os.Looper
import app.api.BillRepository
import app.model.BillForecast
import resources.Callback
import boolhash.BoolHash
import app.util.date.DateParser
import app.util.combine.DateFormats2.opcoZone
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.BillForecastEntity
import com.draratix.mobile.service.network.DraratixResponse

/**
 * The account and premise numbers only key the cache entry; they are not checked against the
 * response.
 */
class BillForecastResponseHandler(
    private val callback: Callback<List<BillForecast>>,
    private val repository: BillRepository,
    private val accountNumber: String,
    private val premiseNumber: String
) : (DraratixResponse<List<BillForecastEntity>>?, ServiceError?) -> Unit {
    /**
     * The error is passed through unchanged, so a Result may carry both forecasts and an error.
     */
    override fun invoke(response: DraratixResponse<List<BillForecastEntity>>?, error: ServiceError?) {
        var forecasts: MutableList<BillForecast>? = null
        val data: List<BillForecastEntity?>?
        if (response != null) {
            data = response.data
        } else {
            data = null
        }
        // A null response or null data leaves forecasts null, so nothing is cached and the
        // callback receives a null list along with the error.
        if (data != null) {
            val destination = ArrayList<BillForecast>()
            // Null entities are dropped and the order of the rest is kept; for example, data [e1,
            // null, e2] yields two forecasts.
            for (entity in data) {
                val forecast: BillForecast?
                if (entity != null) {
                    forecast = BillForecast().apply {
                        errorMessage = entity.errorMessage
                        // Both billing dates are converted to timestamps in opcoZone, so the same
                        // date string maps to one instant on every device.
                        startDateTimestamp = DateParser.toTimestamp(entity.billingStartDate, opcoZone)
                        endDateTimestamp = DateParser.toTimestamp(entity.billingEndDate, opcoZone)
                        toDateUsage = entity.toDateUsage
                        toDateCost = entity.toDateCost
                        projectedUsage = entity.projectedUsage
                        projectedCost = entity.projectedCost
                        // A UtilityAccount is always attached; when the entity has none, its
                        // meterType is left null.
                        val account = BillForecast.UtilityAccount()
                        val utilityAccountEntity = entity.utilityAccount
                        account.meterType = if (utilityAccountEntity != null) utilityAccountEntity.meterType else null
                        utilityAccount = account
                    }
                } else {
                    forecast = null
                }
                if (forecast != null) {
                    destination.add(forecast)
                }
            }
            forecasts = destination
        }
        // An empty data list still produces a non-null empty list, so it overwrites any earlier
        // cached forecasts.
        if (forecasts != null) {
            repository.cache.putBillForecast(
                accountNumber,
                premiseNumber,
                forecasts
            )
        }
        val result = common.Result<List<BillForecast>>(forecasts, error)
        // The Handler is bound to the main looper.
        BoolHash.deliver(callback, result, Handler(Looper.getMainLooper()))
    }
}
