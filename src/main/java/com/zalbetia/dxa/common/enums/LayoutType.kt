/*
 * Layout container kinds with lowercase string values, plus OTHER.
 */
package com.zalbetia.dxa.common.enums

enum class LayoutType(val value: String) {
    LINEAR("linear"),
    RELATIVE("relative"),
    FRAME("frame"),
    GRID("grid"),
    TABLE("table"),
    OTHER("other")
}
