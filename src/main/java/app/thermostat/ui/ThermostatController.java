/*
 * Holds the editable settings of one thermostat for data-bound controls. The setters write a field
 * here, mirror the value into settings, record a screen view and notify bound views. settings must
 * be non-null whenever setPermanentHold runs, and whenever setFanMode or setSystemMode receives a
 * new value.
 */
package app.thermostat.ui;

import app.feature.AppUtils;

import model.Account;
import model.ThermostatSettings;

import resources.ThermostatApi;

import app.ui2.BaseListItem;

public final class ThermostatController extends BaseListItem {

    public ThermostatApi thermostatApi;
    public Account account;

    /** The range the set point may be moved in, in degrees Fahrenheit. */
    public int maxTemperature;
    public int minTemperature;
    /** The device's settings could not be loaded. */
    public boolean loadFailed;

    public String name;
    public int setpoint;
    public int humidity;
    public int mode;
    public int fanMode;
    public int systemMode;

    public boolean scheduleEnabled;
    public boolean lockEnabled;

    public ThermostatSettings settings;

    public void setPermanentHold(boolean permanentHold) {
        // The screen view is sent only when the value changes, but the value is written and
        // observers are notified on every call.
        if (permanentHold != settings.permanentHold) {
            if (permanentHold) {
                AppUtils.sendScreenView("PermanentHoldOn");
            } else {
                AppUtils.sendScreenView("PermanentHoldOff");
            }
        }
        settings.permanentHold = permanentHold;
        notifyPropertyChanged(443);
    }

    public void setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        notifyPropertyChanged(480);
        notifyPropertyChanged(319);
        notifyPropertyChanged(232);
    }

    public void setFanMode(final int fanMode) {
        if (fanMode != this.fanMode) {
            this.fanMode = fanMode;
            // The raw int is kept in fanMode, while settings gets the enum: 1 is Circulate, 2 is
            // On, and any other value maps to Auto. For example, setting 5 stores 5 here but Auto
            // in settings.
            switch (fanMode) {
                default:
                    AppUtils.sendScreenView("FanAuto");
                    settings.fanMode = ThermostatSettings.FanMode.Auto;
                    break;
                case 1:
                    AppUtils.sendScreenView("FanCirculate");
                    settings.fanMode = ThermostatSettings.FanMode.Circulate;
                    break;
                case 2:
                    AppUtils.sendScreenView("FanOn");
                    settings.fanMode = ThermostatSettings.FanMode.On;
                    break;
            }
            // When the mode is unchanged, nothing is written, sent or notified.
            notifyPropertyChanged(746);
        }
    }

    public void setSystemMode(final int systemMode) {
        if (systemMode != this.systemMode) {
            this.systemMode = systemMode;
            // This follows the same scheme as fan mode: 1 is Heat, 2 is Off, and any other value
            // becomes Cool. For example, setSystemMode(7) stores 7 here and Cool in settings.
            switch (systemMode) {
                default:
                    AppUtils.sendScreenView("SystemCool");
                    settings.systemMode = ThermostatSettings.SystemMode.Cool;
                    break;
                case 1:
                    AppUtils.sendScreenView("SystemHeat");
                    settings.systemMode = ThermostatSettings.SystemMode.Heat;
                    break;
                case 2:
                    AppUtils.sendScreenView("SystemOff");
                    settings.systemMode = ThermostatSettings.SystemMode.Off;
                    break;
            }
            notifyPropertyChanged(750);
        }
    }
}
