package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * Text that may carry simple HTML markup (bold, italic, links, line breaks), as the server's
 * messages do.
 */
object RichText {
    @Composable
    fun render(text: String, modifier: Modifier = Modifier) {
        Text(text = AnnotatedString.fromHtml(text), modifier = modifier)
    }
}
