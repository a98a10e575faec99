/*
 * Network connection kinds, each carrying a lowercase string value.
 */
package com.zalbetia.dxa.common.enums

enum class ConnectivityType(val value: String) {
    WIFI("wifi"),
    MOBILE("mobile"),
    ETHERNET("ethernet"),
    BLUETOOTH("bluetooth"),
    NONE("none")
}
