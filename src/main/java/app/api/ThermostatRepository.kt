package app.api

import app.billing.autopay.DeviceSettingsCallback
import app.billing.autopay.ResponseListener
import app.billing.wallet.ServiceResultHandler
import app.callback.CallbackAdapter
import app.dispatch.PeakSummaryCallback
import app.feature.DateFormatType
import app.mobile.callbacks.ResultDispatcher
import app.model.PeakOverride
import app.model.ThermostatSchedule
import app.model.ThermostatSettings
import app.thermostat.ui.CancelOverrideCallback
import app.thermostat.ui.EditScheduleCallback
import app.ui.handlers.PaymentErrorHandler
import app.util.ResultCallback
import app.util.ServiceResponseHandler
import app.util.handlers.CancelOverrideHandler
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity
import com.draratix.mobile.service.entity.PeakRewardsSettingsEntity
import java.util.Date
import mapping.PeakRewardsPeriodMapper
import resources.Callback
import resources.ThermostatService

/**
 * Each call enqueues one request; the result goes to the callback, which may be null.
 */
class ThermostatRepository : ThermostatService {
    /**
     * Loads the device settings for the given account number, premise ID, and device ID.
     */
    override fun getDeviceInfo(
        accountId: String,
        premiseId: String,
        deviceId: String,
        callback: DeviceSettingsCallback?
    ) {
        NetworkManager.apiService
            .getPeakDeviceSettings(accountId, premiseId, deviceId)
            .enqueue(ServiceResponseHandler(4, callback))
    }

    /**
     * Saves the thermostat settings for the given device.
     */
    override fun saveThermostatSettings(
        accountId: String,
        premiseId: String,
        deviceId: String,
        thermostatSettings: ThermostatSettings,
        callback: ResponseListener?
    ) {
        // mode and fan are sent as their toString values.
        val entity = PeakRewardsSettingsEntity(
            thermostatSettings.getTemp(),
            thermostatSettings.mode.toString(),
            thermostatSettings.fan.toString(),
            thermostatSettings.hold,
            false
        )
        NetworkManager.apiService
            .updatePeakSettings(accountId, premiseId, deviceId, entity)
            .enqueue(ResultCallback(5, callback))
    }

    /**
     * Creates an override on the given date.
     */
    override fun setScheduleDate(
        accountId: String,
        premiseId: String,
        deviceId: String,
        start: Date?,
        callback: PaymentErrorHandler?
    ) {
        // The start date is formatted with its offset and sent as the single "date" entry.
        val date: String? = DateFormatType.ISO_8601_OFFSET.format(start)
        val params: Map<String, String?> =
            mapOf("date" to date)
        NetworkManager.apiService
            .createDeviceOverride(accountId, premiseId, deviceId, params)
            .enqueue(ServiceResultHandler(5, callback))
    }

    /**
     * Saves the schedule for the given account and device.
     */
    override fun saveSchedule(
        accountId: String, premiseId: String, deviceId: String,
        schedule: ThermostatSchedule, callback: EditScheduleCallback?
    ) {
        // The periods are passed in the order wake, leave, return, sleep, so this order must match
        // the entity constructor.
        val entity = PeakRewardsScheduleEntity(
            false,
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getWakePeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getLeavePeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getReturnPeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getSleepPeriod())
        )
        NetworkManager.apiService
            .updatePeakSchedule(accountId, premiseId, deviceId, entity)
            .enqueue(ResultDispatcher(4, callback))
    }

    /**
     * Loads the current schedule associated with the given account and device.
     */
    override fun getSchedule(
        accountId: String, premiseId: String, deviceId: String,
        callback: Callback<ThermostatSchedule>?
    ) {
        NetworkManager.apiService
            .getPeakDeviceSchedule(accountId, premiseId, deviceId)
            .enqueue(ScheduleResponseHandler(callback, 2))
    }

    /**
     * Loads history
     */
    override fun loadHistory(
        accountId: String,
        premiseId: String,
        callback: CallbackAdapter?
    ) {
        val api = NetworkManager.apiService
        api.getPeakSummary(accountId, premiseId)
            .enqueue(PeakSummaryCallback(callback, 3))
    }

    /**
     * Loads the overrides for the given account and premise.
     */
    override fun getDevices(
        accountId: String,
        premiseId: String,
        callback: Callback<List<PeakOverride>>?
    ) {
        NetworkManager.apiService
            .getPeakOverrides(accountId, premiseId)
            .enqueue(AutoPayCallback(callback, 1))
    }

    /**
     * Whether peak rewards are enabled, kept in the app preferences.
     */
    override var peakRewardsEnabled: Boolean
        get() = DraratixMobileApplication.preferences().peakRewardsEnabled
        set(value) {
            // The setter writes through to the app preferences, and the getter reads them on every
            // access, so there is no local copy.
            DraratixMobileApplication.preferences().peakRewardsEnabled = value
        }

    /**
     * Cancels the override for a given device.
     */
    override fun getDeviceStatus(
        accountId: String, premiseId: String,
        deviceId: String, callback: CancelOverrideCallback?
    ) {
        // This sends a delete of the device's override and reads no status.
        NetworkManager.apiService
            .deleteDeviceOverride(accountId, premiseId, deviceId)
            .enqueue(CancelOverrideHandler(3, callback))
    }
}
