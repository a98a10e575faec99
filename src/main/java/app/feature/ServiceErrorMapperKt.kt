/*
 * Branches on the position of the status in its enum rather than its name, so reordering the
 * status constants changes which message appears.
 */
package app.feature

import app.textfield.UiText
import com.draratix.mobile.service.ServiceError

// Maps the error status to a string resource; unmapped statuses show the server's message
// when it carries meaningful text.
fun ServiceError.toErrorMessage(): UiText {
    val code = this.status
    val msg = this.description
    return when (code.ordinal) {
        19 -> UiText.FormattedResource(2132017160)
        21 -> UiText.FormattedResource(2132017159)
        27 -> UiText.FormattedResource(2132017155)
        // Several positions share a resource: 1 to 3 give one message, 11 matches 19, and 12 and
        // 15 match the fallback.
        1 -> UiText.FormattedResource(2132017167)
        2 -> UiText.FormattedResource(2132017167)
        3 -> UiText.FormattedResource(2132017167)
        4 -> UiText.FormattedResource(2132017152)
        5 -> UiText.FormattedResource(2132017158)
        6 -> UiText.FormattedResource(2132017168)
        7 -> UiText.FormattedResource(2132017157)
        8 -> UiText.FormattedResource(2132017164)
        9 -> UiText.FormattedResource(2132017165)
        10 -> UiText.FormattedResource(2132017154)
        11 -> UiText.FormattedResource(2132017160)
        12 -> UiText.FormattedResource(2132017166)
        13 -> UiText.FormattedResource(2132017170)
        14 -> UiText.FormattedResource(2132019439)
        15 -> UiText.FormattedResource(2132017166)
        16 -> UiText.FormattedResource(2132017153)
        17 -> UiText.FormattedResource(2132017162)
        else -> {
            // Blank text, "null" in any case, the case-sensitive phrase "no description provided"
            // or a leading "FN" in any case all get the fallback, so "fn-500" falls back while
            // "Card declined" is shown as is.
            if (msg.isBlank() || msg.equals("null", ignoreCase = true) || msg.contains("no description provided") || msg.startsWith("FN", ignoreCase = true)) {
                UiText.FormattedResource(2132017166)
            } else {
                UiText.CustomText(msg)
            }
        }
    }
}
