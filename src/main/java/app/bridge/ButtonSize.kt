package app.bridge

/**
 * Button sizes, largest first. Large pills fill the width unless they are tertiary.
 */
enum class ButtonSize {
    Large,
    Medium,
    Small,
}
