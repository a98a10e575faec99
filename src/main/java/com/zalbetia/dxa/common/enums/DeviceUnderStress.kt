package com.zalbetia.dxa.common.enums

enum class DeviceUnderStress {
    NOT_STRESSED,
    HIGH_CPU_USAGE,
    HIGH_MEMORY_USAGE,
    LOW_BATTERY_LEVEL
}
