package bridge

/**
 * The kind of screen that text is laid out for.
 */
enum class DeviceType {
    PHONE,
    TABLET,
}
