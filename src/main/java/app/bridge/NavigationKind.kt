package app.bridge

/**
 * The navigation icon of a header bar: a back arrow, a forward arrow, or none (CLOSE).
 */
enum class NavigationKind {
    BACK,
    FORWARD,
    CLOSE,
}
