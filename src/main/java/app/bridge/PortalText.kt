package app.bridge

import android.util.Patterns
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

/** What [PortalText] turns into links: phone numbers (dialled) or web addresses (opened). */
enum class DeviceKind { PHONE, WEB }

/** A text whose phone numbers or web addresses, as [kind] says, are tappable links. */
@Composable
fun PortalText(
    text: String,
    kind: DeviceKind,
    normal: TextStyle,
    color: Color,
) {
    val linkColor = MaterialTheme.colorScheme.primary
    val annotated = remember(text, kind, linkColor) {
        val matcher = (if (kind == DeviceKind.PHONE) Patterns.PHONE else Patterns.WEB_URL).matcher(text)
        buildAnnotatedString {
            var last = 0
            while (matcher.find()) {
                append(text.substring(last, matcher.start()))
                val found = matcher.group()
                val target = if (kind == DeviceKind.PHONE) "tel:" + found.filter { it.isDigit() || it == '+' } else if (found.contains("://")) found else "http://$found"
                withLink(LinkAnnotation.Url(target, TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)))) {
                    append(found)
                }
                last = matcher.end()
            }
            append(text.substring(last))
        }
    }
    Text(text = annotated, style = normal, color = color)
}

/** A text in [style] and [color] whose phone numbers are tappable (dialled) links. */
@Composable
fun LinkText(text: String, style: TextStyle, color: Color) = PortalText(text, DeviceKind.PHONE, style, color)
