package resources

import java.util.Date
import model.BillingInfo2
import model.ScheduleEntry
import model.ScheduleList
import model.ThermostatSettings

/** The Peak Rewards calls of a premise: its devices, their settings and schedules, and override holds. */
interface ThermostatApi {
    fun getDeviceInfo(accountId: String, premiseId: String, deviceId: String, callback: Callback<ThermostatSettings>?)

    fun saveThermostatSettings(accountId: String, premiseId: String, deviceId: String, thermostatSettings: ThermostatSettings, callback: Callback<Any>?)

    /** Holds the device's set point from [start] on (an override). */
    fun setScheduleDate(accountId: String, premiseId: String, deviceId: String, start: Date?, callback: Callback<Any>?)

    fun saveSchedule(accountId: String, premiseId: String, deviceId: String, schedule: BillingInfo2, callback: Callback<Any>?)

    fun getSchedule(accountId: String, premiseId: String, deviceId: String, callback: Callback<BillingInfo2>?)

    /** The premise's devices and programs. */
    fun loadHistory(accountId: String, premiseId: String, callback: Callback<ScheduleList>?)

    /** The premise's overrides. */
    fun getDevices(accountId: String, premiseId: String, callback: Callback<List<ScheduleEntry>>?)

    var peakRewardsEnabled: Boolean

    /** Whether temperatures are shown in Celsius. */
    fun isCelsius(): Boolean

    /** Cancels the device's override. */
    fun getDeviceStatus(accountId: String, premiseId: String, deviceId: String, callback: Callback<Any>?)
}

/** The repository's name for the same service. */
typealias ThermostatService = ThermostatApi
