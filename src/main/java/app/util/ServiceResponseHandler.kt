/*
 * Turns raw service callbacks into app model objects and delivers them to the UI layer. A single
 * function class switches on kind. Kind 0 is a character search over a CharSequence. The other
 * kinds each cast the response data to one entity type, map it to a model, pair the model with the
 * service error in a CallbackValue, and post a DispatchTask to the main looper. callback must
 * match the kind, because it is cast to a char array or to one callback type, and a mismatch
 * throws ClassCastException. The service kinds return Unit, so their result reaches the caller
 * only through the posted task.
 */
package app.util

import android.os.Handler
import android.os.Looper
import app.billing.autopay.ResponseDispatcher2
import app.db.DispatchTask
import app.ui.callbacks.StateHolder
import app.ui.handlers.ResponseCallback
import app.util.combine.orFalse
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.MeterPingEntity
import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity
import com.draratix.mobile.service.entity.PeakRewardsSettingsEntity
import com.draratix.mobile.service.entity.UpdatesEntity
import com.draratix.mobile.service.network.DraratixResponse
import dispatch.CallbackValue
import updates.UpdatesCallback
import model.Brush
import model.GlobalUpdateInfo
import model.MoveServiceEligibilityState
import model.PeakRewardsSettings
import results.KeyValuePair

/** Two-argument callback whose behaviour is chosen by [kind]; [callback] is the target or data for that kind. */
class ServiceResponseHandler(@JvmField val kind: Int, @JvmField val callback: Any?) : (Any?, Any?) -> Any? {

  /**
   * first and second are cast with as, so arguments of the wrong type for the chosen kind throw
   * ClassCastException; the nullable casts let a missing response or error through as null.
   */
  override fun invoke(first: Any?, second: Any?): Any? {
    return when (kind) {
      0 -> {
        val csq: CharSequence = first as CharSequence
        val startIndex: Int = second as Int
        val chars: CharArray = this.callback as CharArray
        val ignoreCase = false
        val index = StringUtils.indexOfAny(csq, chars, startIndex, ignoreCase)
        // No match returns null; otherwise the found index is paired with 1.
        if (index < 0) null else KeyValuePair(index, 1)
      }
      1 -> {
        val response = first as DraratixResponse?
        val error = second as ServiceError?
        val data = response?.data as MoveServiceEligibilityEntity?
        val result = data?.let {
          // hasService is true only when seamlessFlag is exactly "Y". Missing move info leaves the
          // id and name empty, and a null noun falls back to "residential". With no data the model
          // is null and only the error is delivered.
          MoveServiceEligibilityState(
            hasService = it.seamlessFlag == "Y",
            moveInServiceId = it.queryStartPayload?.moveInfo?.id.orEmpty(),
            moveInServiceName = it.queryStartPayload?.moveInfo?.name.orEmpty(),
            hasDepositEligibility = it.queryStartPayload?.moveInfo?.depositEligible.orFalse(),
            hasConsumptionStatement = it.queryStartPayload?.moveInfo?.consumptionStatement.orFalse(),
            hasServiceAddressObfuscated = it.queryStartPayload?.moveInfo?.addressObfuscated.orFalse(),
            accountType = it.queryStartPayload?.noun ?: "residential"
          )
        }

        val callbackValue = CallbackValue(result, error)

        // Posting to the main looper's Handler runs the task later on the main thread, not on the
        // thread that called invoke.
        Handler(Looper.getMainLooper()).post(DispatchTask(this.callback as ResponseCallback, 2, callbackValue))
        Unit
      }
      2 -> {
        val response = first as DraratixResponse?
        val error = second as ServiceError?
        val data = response?.data as UpdatesEntity?
        val results = data?.results
        val updateResult = if (response != null && data != null && results != null) {
          // Only the first result whose type is "Global" is used; if there is none, or no data,
          // the callback gets a null model.
          results.find { it.type == "Global" }
        } else null

        val result = updateResult?.let {
          GlobalUpdateInfo().apply {
            message = it.message
            title = it.title
          }
        }

        val callbackValue = CallbackValue(result, error)

        Handler(Looper.getMainLooper()).post(DispatchTask(this.callback as UpdatesCallback, 2, callbackValue))
        Unit
      }
      3 -> {
        val response = first as DraratixResponse?
        val error = second as ServiceError?
        val data = response?.data as MeterPingEntity?
        val meterInfo = data?.meterInfo

        // A Brush is built even when the response or meter info is null, with false flags and
        // empty voltage reads, so this callback never receives a null model.
        val result = Brush().also {
          it.isPowerResult = meterInfo?.isPowerResult ?: false
          it.isVoltageResult = meterInfo?.isVoltageResult ?: false
          it.voltageReads = meterInfo?.voltageReads ?: ""
        }

        val callbackValue = CallbackValue(result, error)

        Handler(Looper.getMainLooper()).post(DispatchTask(this.callback as StateHolder, 2, callbackValue))
        Unit
      }
      else -> {
        // Any kind other than 0 to 3 lands here and treats the data as peak-rewards settings.
        val response = first as DraratixResponse?
        val error = second as ServiceError?
        val data = response?.data as PeakRewardsSettingsEntity?

        val result = data?.let { entity ->
          val mode = when (entity.mode) {
            "COOL" -> PeakRewardsSettings.Mode.Cool
            "HEAT" -> PeakRewardsSettings.Mode.Heat
            else -> PeakRewardsSettings.Mode.Off
          }
          // Mode strings other than "COOL" and "HEAT", null included, become Off, and fan strings
          // other than "AUTO" and "CIRCULATE" become On, so any entity yields a settings object.
          val fanMode = when (entity.fan) {
            "AUTO" -> PeakRewardsSettings.Fan.Auto
            "CIRCULATE" -> PeakRewardsSettings.Fan.Circulate
            else -> PeakRewardsSettings.Fan.On
          }

          PeakRewardsSettings(0).also {
            it.isTemp = entity.temp
            it.mode = mode
            it.fan = fanMode
            it.isHold = entity.hold
          }
        }

        val callbackValue = CallbackValue(result, error)

        Handler(Looper.getMainLooper()).post(DispatchTask(this.callback as ResponseDispatcher2, 2, callbackValue))
        Unit
      }
    }
  }
}
