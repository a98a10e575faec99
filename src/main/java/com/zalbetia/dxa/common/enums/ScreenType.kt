/*
 * Screen kinds, each carrying a capitalized label string in value.
 */
package com.zalbetia.dxa.common.enums

enum class ScreenType(val value: String) {
    ACTIVITY("Activity"),
    FRAGMENT("Fragment"),
    COMPOSABLE("Composable"),
    UNDEFINED("Undefined")
}
