/*
 * Sealed set of link kinds, one subclass per kind, each carrying the visible label and the URI to
 * open.
 */
package app.bridge

// 链接动作:显示文本 label + 目标 uri
sealed class LinkAction(val label: String, val uri: String) {
    class PhoneAction(label: String, uri: String) : LinkAction(label, uri)

    class EmailAction(label: String, uri: String) : LinkAction(label, uri)

    class WebAction(label: String, uri: String) : LinkAction(label, uri)

    class TextAction(label: String, uri: String) : LinkAction(label, uri)
}
