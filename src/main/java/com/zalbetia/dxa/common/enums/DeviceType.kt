/*
 * Device form factor, phone or tablet, with lowercase string values.
 */
package com.zalbetia.dxa.common.enums

enum class DeviceType(val value: String) {
    PHONE("phone"),
    TABLET("tablet")
}
