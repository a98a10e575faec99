package app.thermostat.ui

import common.Result
import model.ThermostatSettings
import resources.Callback

/**
 * The thermostat's settings loaded into the adjust screen: its modes and hold, and its set point,
 * which the slider starts at. (Stands for the merged ResponseDispatcher2 kind 4 and
 * UiCallbackDispatcher kind 7: that branch waits for ThermostatViewModel, and neither starts the
 * slider (humidity) at the set point.)
 */
class SettingsLoaded(private val controller: ThermostatController) : Callback<ThermostatSettings> {
    override fun onResult(result: Result<ThermostatSettings>) {
        val settings = result.data
        if (settings == null) {
            controller.loadFailed = true
            controller.notifyPropertyChanged(306)
        } else {
            controller.settings = settings
            controller.setPermanentHold(settings.permanentHold)
            controller.setFanMode(settings.fanMode.ordinal)
            controller.setSystemMode(settings.systemMode.ordinal)
            controller.notifyPropertyChanged(0)
            controller.setpoint = settings.setpoint.toInt()
            controller.humidity = controller.setpoint
            controller.notifyPropertyChanged(995)
        }
        controller.setLockEnabled(false)
        controller.setLoading(false)
    }
}

