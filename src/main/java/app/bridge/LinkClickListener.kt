/*
 * Turns a click on an annotated text link into a LinkAction, chosen by the range's tag, and passes
 * it to onLink.
 */
package app.bridge

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

// 按链接 tag 构建对应动作并交给 onLink;未知 tag 作为纯文本动作
class LinkClickListener(val onLink: (LinkAction) -> Unit, private val event: AnnotatedString.Range<*>) :
    LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // The range item is cast to String in every branch, so a non-String item throws
        // ClassCastException on click. For example, tag linkPHONE with item 123 gives the uri
        // "tel:123".
        val data = event.item
        when (event.tag) {
            "linkPHONE" -> onLink(LinkAction.PhoneAction(data as String, "tel:${data as String}"))
            "linkEMAIL" -> onLink(LinkAction.EmailAction(data as String, "mailto:${data as String}"))
            "linkWEB" -> onLink(LinkAction.WebAction(data as String, data as String))
            else -> onLink(LinkAction.TextAction(data as String, data as String))
        }
    }
}
