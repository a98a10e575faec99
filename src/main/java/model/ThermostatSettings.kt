package model

import com.draratix.mobile.service.entity.PeakRewardsSettingsEntity

/** A Peak Rewards thermostat's settings: its set point, system and fan modes and whether the set point is held. */
class ThermostatSettings() {
    /** The set point in degrees Fahrenheit, as the device reports it. */
    @JvmField var setpoint: String = ""
    @JvmField var systemMode: SystemMode = SystemMode.Cool
    @JvmField var fanMode: FanMode = FanMode.Auto
    @JvmField var permanentHold: Boolean = false

    constructor(entity: PeakRewardsSettingsEntity) : this() {
        setpoint = entity.temp
        systemMode = SystemMode.values().firstOrNull { it.code.equals(entity.mode, true) } ?: SystemMode.Cool
        fanMode = FanMode.values().firstOrNull { it.code.equals(entity.fan, true) } ?: FanMode.Auto
        permanentHold = entity.hold
    }

    /** The device's modes; toString gives the code the API takes. */
    enum class SystemMode(val code: String) {
        Cool("COOL"), Heat("HEAT"), Off("OFF");

        override fun toString() = code
    }

    enum class FanMode(val code: String) {
        Auto("AUTO"), Circulate("CIRCULATE"), On("ON");

        override fun toString() = code
    }
}
