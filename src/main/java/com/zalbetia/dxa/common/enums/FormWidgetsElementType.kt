package com.zalbetia.dxa.common.enums

/**
 * Lower-case class-name suffixes of the widgets that form tracking recognises.
 */
enum class FormWidgetsElementType(val value: String) {
    EDIT_TEXT("edittext"),
    SWITCH_COMPAT("switchcompat"),
    SWITCH("switch"),
    CHECKBOX("checkbox"),
    RADIO_GROUP("radiogroup"),
    RADIO_BUTTON("radiobutton"),
    SEEK_BAR("seekbar"),
    DATE_PICKER("datepicker"),
    SPINNER("spinner"),
    PROGRESS_BAR("progressbar")
}
