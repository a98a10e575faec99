package com.zalbetia.dxa.common.enums

/**
 * Class-name suffixes of the widgets that form tracking recognises.
 */
enum class FormWidgetsElementType(val value: String) {
    EDIT_TEXT("EditText"),
    SWITCH_COMPAT("SwitchCompat"),
    SWITCH("Switch"),
    CHECKBOX("CheckBox"),
    RADIO_GROUP("RadioGroup"),
    RADIO_BUTTON("RadioButton"),
    SEEK_BAR("SeekBar"),
    DATE_PICKER("DatePicker"),
    SPINNER("Spinner"),
    PROGRESS_BAR("ProgressBar")
}
