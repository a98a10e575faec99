package app.thermostat.ui

import android.app.Activity
import android.content.Intent
import app.dashboard.ui.AlertDialogFragment
import app.feature.AppUtils
import app.feature.ServiceErrorMessages
import com.draratix.mobile.ui.usage.peakrewards.AdjustThermostatActivity
import common.Result
import model.ThermostatSettings
import resources.Callback

/**
 * The thermostat's settings loaded into the adjust screen: its modes and hold, and its set point,
 * which the slider starts at. (Stands for the merged ResponseDispatcher2 kind 4 and
 * UiCallbackDispatcher kind 7 until those build.)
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

/**
 * The adjust screen's save answered: closes with RESULT_OK, or shows the error. (Stands for the
 * merged ResponseHandler4 kind 8 and ResponseDispatcher kind 5 until those build.)
 */
class SettingsSaved(private val activity: AdjustThermostatActivity) : Callback<Any> {
    override fun onResult(result: Result<Any>) {
        activity.progressDialog.dismiss()
        if (result.isSuccess()) {
            AppUtils.sendScreenView("AdjustThermToast")
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        } else {
            AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(activity, result.error))
                .show(activity.supportFragmentManager, "error_dialog")
        }
    }
}

