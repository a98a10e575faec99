package com.zalbetia.dxa.common.enums

/**
 * The element type a form field is reported under.
 */
enum class FormElementType(val value: String) {
    TEXT("text"),
    CHECKBOX("checkbox"),
    SWITCH("switch"),
    RADIO_BUTTON("radio"),
    RADIO_GROUP("radiogroup"),
    SEEK_BAR("seekbar"),
    SPINNER("spinner"),
    PROGRESS_BAR("progressbar"),
    DATE_PICKER("datepicker"),
    BUTTON("button"),
    OTHER("other")
}
