package app.bridge

/**
 * The three button treatments: filled (Primary), outlined (Secondary) and text-only (Tertiary).
 */
enum class ButtonStyle {
    Primary,
    Secondary,
    Tertiary,
}
