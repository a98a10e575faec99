package app.feature

/** The user properties the app sets on the analytics user. */
enum class CanvasRestore {
    customerType,
    fontScale,
    isControlGroup,
    isScreenReaderEnabled,
    isSwitchAccessEnabled,
    serviceType
}
