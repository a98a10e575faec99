package com.zalbetia.dxa.common.enums

/**
 * Why screenshots of a screen are replaced by a placeholder; key names the reason in the
 * performance collection.
 */
enum class DeviceUnderStress(val key: String) {
    NOT_STRESSED("notStressed"),
    HIGH_CPU_USAGE("highCpuUsage"),
    HIGH_MEMORY_USAGE("highMemoryUsage"),
    LOW_BATTERY_LEVEL("lowBatteryLevel")
}
