package app.bridge

/**
 * The navigation icon of a top bar, in ordinal order: close, menu, or none.
 */
enum class NavigationIconType {
    Close,
    Menu,
    None,
}
