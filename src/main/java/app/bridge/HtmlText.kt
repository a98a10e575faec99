/*
 * Parses HTML into styled text once per text and link handler, and forwards taps on URL links to
 * the caller as plain strings.
 */
package app.bridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml

/** A text given as HTML; its links open through [onLinkClick] when one is given. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // The cache is keyed on onLinkClick too, so a caller passing a new lambda on each composition
    // makes the text parse again.
    val annotated = remember(text, onLinkClick) {
        // Only Url annotations reach onLinkClick. With no handler the listener is null, and links
        // keep the text's default handling.
        AnnotatedString.fromHtml(
            text,
            linkInteractionListener = onLinkClick?.let { open -> { link -> (link as? LinkAnnotation.Url)?.let { open(it.url) } } },
        )
    }
    Text(text = annotated, modifier = modifier)
}
