/*
 * Maps the thermostat and peak rewards operations of ThermostatService onto
 * NetworkManager.apiService calls. Every call is keyed by account and premise, and the device
 * calls also by device ID. Each network method enqueues one request and passes the caller's
 * Callback to a ReplyRelay, wrapping the reply in a model type where the callback expects one.
 * Only peakRewardsEnabled and isCelsius work locally: the first through the app preferences, the
 * second from the device locale.
 */
package app.api

import android.icu.util.LocaleData
import android.icu.util.ULocale
import app.feature.DateFormatType
import model.ScheduleEntry as PeakOverride
import model.BillingInfo2 as ThermostatSchedule
import model.ScheduleList
import model.ThermostatSettings
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity
import com.draratix.mobile.service.entity.PeakRewardsSettingsEntity
import java.util.Date
import mapping.PeakRewardsPeriodMapper
import resources.Callback
import resources.ThermostatService

class ThermostatRepository : ThermostatService {
    /**
     * Loads the device settings for the given account number, premise ID, and device ID.
     */
    override fun getDeviceInfo(
        accountId: String,
        premiseId: String,
        deviceId: String,
        callback: Callback<ThermostatSettings>?
    ) {
        // The settings model is built from the raw reply by the ThermostatSettings constructor.
        NetworkManager.apiService
            .getPeakDeviceSettings(accountId, premiseId, deviceId)
            .enqueue(ReplyRelay(callback) { ThermostatSettings(it) })
    }

    /**
     * Saves the thermostat settings for the given device.
     */
    override fun saveThermostatSettings(
        accountId: String,
        premiseId: String,
        deviceId: String,
        thermostatSettings: ThermostatSettings,
        callback: Callback<Any>?
    ) {
        // The system and fan modes are sent as their toString text, and the last argument is fixed
        // at false.
        val entity = PeakRewardsSettingsEntity(
            thermostatSettings.setpoint,
            thermostatSettings.systemMode.toString(),
            thermostatSettings.fanMode.toString(),
            thermostatSettings.permanentHold,
            false
        )
        NetworkManager.apiService
            .updatePeakSettings(accountId, premiseId, deviceId, entity)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * Creates an override on the given date.
     */
    override fun setScheduleDate(
        accountId: String,
        premiseId: String,
        deviceId: String,
        start: Date?,
        callback: Callback<Any>?
    ) {
        // A null start date is sent as an empty "date" value rather than left out.
        val date: String? = start?.let(DateFormatType.ISO_8601_OFFSET::format2)
        val params: Map<String, String> =
            mapOf("date" to (date ?: ""))
        NetworkManager.apiService
            .addPeakRewardsDeviceOverride(accountId, premiseId, deviceId, params)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * Saves the schedule for the given account and device.
     */
    override fun saveSchedule(
        accountId: String, premiseId: String, deviceId: String,
        schedule: ThermostatSchedule, callback: Callback<Any>?
    ) {
        // The periods are converted in wake, leave, return, sleep order, matching the entity's
        // parameter order. The first argument is fixed at false.
        val entity = PeakRewardsScheduleEntity(
            false,
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getWakePeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getLeavePeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getReturnPeriod()),
            PeakRewardsPeriodMapper.toPeriodEntity(schedule.getSleepPeriod())
        )
        NetworkManager.apiService
            .updatePeakSchedule(accountId, premiseId, deviceId, entity)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * Loads the current schedule associated with the given account and device.
     */
    override fun getSchedule(
        accountId: String, premiseId: String, deviceId: String,
        callback: Callback<ThermostatSchedule>?
    ) {
        // The reply is wrapped in a ThermostatSchedule before it reaches the callback.
        NetworkManager.apiService
            .getPeakDeviceSchedule(accountId, premiseId, deviceId)
            .enqueue(ReplyRelay(callback) { ThermostatSchedule(it) })
    }

    /**
     * Loads history
     */
    override fun loadHistory(
        accountId: String,
        premiseId: String,
        callback: Callback<ScheduleList>?
    ) {
        val api = NetworkManager.apiService
        // The whole reply is wrapped in one ScheduleList.
        api.getPeakRewardDetails(accountId, premiseId)
            .enqueue(ReplyRelay(callback) { ScheduleList(it) })
    }

    /**
     * Loads the overrides for the given account and premise.
     */
    override fun getDevices(
        accountId: String,
        premiseId: String,
        callback: Callback<List<PeakOverride>>?
    ) {
        // Each reply entry becomes one PeakOverride, so an empty reply gives an empty list.
        NetworkManager.apiService
            .getPeakOverrides(accountId, premiseId)
            .enqueue(ReplyRelay(callback) { list -> list.map(::PeakOverride) })
    }

    /**
     * Whether peak rewards are enabled, kept in the app preferences.
     */
    override var peakRewardsEnabled: Boolean
        get() = DraratixMobileApplication.preferences().peakRewardsEnabled
        set(value) {
            // Writes straight to the preferences, so the getter returns the new value at once,
            // with no network call.
            DraratixMobileApplication.preferences().peakRewardsEnabled = value
        }

    /** Celsius where the device's locale measures in metric; Fahrenheit in the US. */
    override fun isCelsius(): Boolean =
        LocaleData.getMeasurementSystem(ULocale.getDefault()) != LocaleData.MeasurementSystem.US

    /**
     * Cancels the override for a given device.
     */
    override fun getDeviceStatus(
        accountId: String, premiseId: String,
        deviceId: String, callback: Callback<Any>?
    ) {
        // Removes the device's override, the counterpart of the add request that setScheduleDate
        // sends. The reply reaches the callback without a mapping step.
        NetworkManager.apiService
            .removePeakRewardsDeviceOverride(accountId, premiseId, deviceId)
            .enqueue(ReplyRelay(callback))
    }
}
