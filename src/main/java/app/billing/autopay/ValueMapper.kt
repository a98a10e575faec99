/*
 * Holds many unrelated one-argument functions in one class, with selector, fixed at construction,
 * picking the branch. value is cast to whatever type that branch expects, so a mismatch throws
 * ClassCastException. Some branches return Unit after a side effect and others return a mapped
 * value, so each caller must know what its selector produces.
 */
package app.billing.autopay

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.bridge.SegmentCallback
import app.bridge.SegmentedControlScope
import app.feature.AnalyticsEvents
import app.feature.AnalyticsLogger
import app.payment2.PaymentOption
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAAllPlatformsImpl

/**
 * Group of small single-argument callbacks, picked by [selector].
 */
class ValueMapper(val selector: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (selector) {
            0 -> {
                val scope = value as SegmentedControlScope
                // Both segments get a SegmentCallback built with the same selector 0; they differ
                // only in their content lambda.
                scope.segment(SegmentCallback(0), ComposableLambdas.firstSegmentContent)
                scope.segment(SegmentCallback(0), ComposableLambdas.secondSegmentContent)
                return Unit
            }
            1 -> {
                value as Int
                // The index is type-checked and ignored, and the result is always an empty list.
                return emptyList<Any>()
            }
            // The string is passed to ZalbetiaDXAAllPlatformsImpl.a, and whatever that call
            // returns is returned as is.
            2 -> return ZalbetiaDXAAllPlatformsImpl.a(value as String)
            3 -> return value as Long
            4 -> {
                // Adds the link's own span style next to a styled link annotation
                val range = value as AnnotatedString.Range<*>
                val item = range.item
                // The extra span is added only when the link has at least one of its four styles
                // set; a link with all four null, or any item that is not a link, comes back as a
                // one-element list.
                if (item is LinkAnnotation) {
                    val styles = item.styles
                    if (styles != null &&
                        (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // If only a focused, hovered or pressed style is set, style is null and an
                        // empty SpanStyle is used. Example: a styled link over 3..8 yields [link
                        // 3..8, style 3..8].
                        val spanStyle = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        return listOf(range, AnnotatedString.Range(spanStyle, range.start, range.end))
                    }
                }
                return listOf(range)
            }
            5 -> {
                val receiver = value as SemanticsPropertyReceiver
                b1.B_2.b(receiver)
                return Unit
            }
            6 -> {
                val modifier = value as Modifier
                // Passing true makes the semantics of descendants merge into this node.
                return modifier.semantics(true, G.e0_2(3))
            }
            7 -> {
                val option = value as PaymentOption
                // Example: disabled false and unavailable true gives false; the result is true
                // only when both flags are false.
                return !(option.isDisabled || option.isUnavailable)
            }
            8 -> {
                // The event is logged only when value is true; false logs nothing.
                if (value as Boolean) {
                    AnalyticsEvents.logEvent(AnalyticsLogger, AnalyticsLogger.Event.expand_premise)
                }
                return Unit
            }
            9 -> {
                val item = value as e1.t_2
                // Example: b = 2 and c = 5 produce "[2, 5)".
                return StringBuilder("[").append(item.b).append(", ").append(item.c).append(')').toString()
            }
            10 -> {
                val list = value as List<Any?>
                // All three elements must be non-null or !! throws NullPointerException. The third
                // is only checked, and the result passes second.a before first.a.
                val first = (list[0] as p1.f_2.a_2?)!!
                val second = (list[1] as p1.f_2.c_2?)!!
                (list[2] as p1.f_2.b_2?)!!
                return p1.f_2(second.a, first.a)
            }
            11 -> {
                val list = value as List<Any?>
                val first = list[0]
                val textSaver = e1.J_2.a_5
                // A null or false saved entry maps to null, which the !! below turns into a
                // NullPointerException; any other entry is restored through the saver's b
                // function.
                val text = if (first == false || first == null) {
                    null
                } else {
                    (textSaver.b as Function1<Any?, Any?>).invoke(first) as AnnotatedString
                }
                text!!
                val second = list[1]
                val rangeSaver = e1.J_2.p
                val selection = if (second == false || second == null) {
                    null
                } else {
                    (rangeSaver.b as Function1<Any?, Any?>).invoke(second) as TextRange
                }
                selection!!
                return TextFieldValue(text, selection, null)
            }
            12 -> {
                // Observers run while the lock is held, so a slow observer delays every thread
                // waiting on the same lock. The index loop uses the size read before it starts.
                synchronized(r0.j_2.c) {
                    val observers = r0.j_2.i
                    val size = (observers as Collection<*>).size
                    for (i in 0 until size) {
                        ((observers as List<*>)[i] as Function1<Any?, Any?>).invoke(value)
                    }
                }
                return Unit
            }
            else -> {
                // Unpacks two 32-bit values from one long
                val packed = (value as q1.l).a
                // Example: 0x0000000300000005 gives 3 and 5. A low half at or above 2^31 turns
                // negative, so all-ones low bits give -1.
                return y.p_2((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            }
        }
    }
}
