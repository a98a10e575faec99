package app.text

import android.text.Html

/** Text of the app's strings that carries HTML markup (links, bold), as styled text. */
object TextFormatter {
    @JvmStatic
    fun format(text: CharSequence?): CharSequence = Html.fromHtml(text?.toString() ?: "", Html.FROM_HTML_MODE_COMPACT)
}
