/*
 * Groups stateless helpers in a companion object: grapheme-boundary lookup that tries EmojiCompat
 * first and falls back to BreakIterator, packing float pairs into Longs and formatting them,
 * view-tree owner tags, date-pattern normalization, unwinding a composition slot stack,
 * polymorphic serializer lookup, and reuse of cancellable continuations. The helpers share no
 * state. A packed Long always keeps the first float's raw bits in the high 32 bits and the
 * second's in the low 32, so packFloats and cornerRadiusToString agree on that layout. The only
 * instance state is variant, which get uses to pick the value it returns.
 */
package app.render

import android.text.Spanned
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.emoji2.text.EmojiCompat
import app.StringResources
import app.compose.runtime.ChangeApplier
import app.compose.runtime.SlotStack
import app.util.MatchGroup
import app.util.StringPatterns
import app.util.StringUtils
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.v5_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.internal.measurement.y5_2
import continuation.Continuation
import coroutinescope.ActiveState
import coroutinescope.CancellableContinuation
import coroutinescope.CompletedState
import coroutinescope.ExecutorDispatcher
import coroutinescope.ExecutorMarker
import dates.DatePattern
import dispatch.ContinuationStates
import dispatch.ReusableContinuation
import emoji.EmojiScanner
import emoji.EmojiSpan
import encoding.CompositeDecoder
import encoding.Encoder
import format.FloatFormat
import input.PointerIcon
import jsontree.PolymorphicDecoder
import owner.OwnerRef
import polymorphic.PolymorphicModule
import serialization.JsonElementType
import serialization.JsonFormat
import serializers.DeserializationStrategy
import serializers.SerializationStrategy
import supply.Supplier
import ui.Modifier
import viewtree.ViewParentCompat
import java.io.Reader
import java.io.StringWriter
import java.text.BreakIterator
import java.util.concurrent.Executor
import java.util.regex.Pattern

/**
 * A Supplier whose variant is fixed at construction; only get reads it, and every companion helper
 * works without an instance.
 */
class GraphicsHelper(@JvmField val variant: Int) : Supplier {

    companion object {

        const val MODE_DEFAULT = 0

        const val FLAG_NONE: Int = 0

        /**
         * Shifts right, then keeps the low five bits, so the result is always in 0..31; e.g. value
         * 116 (0b1110100) with shift 2 gives 29 (0b11101).
         */
        fun extractBits(value: Int, shift: Int): Int {
            return value shr shift and 31
        }

        /**
         * Handles the degenerate case first, then branches on direction; e.g. LTR with totalOffset
         * 10, itemStart 4, itemSize 20 gives 6, RTL with totalOffset 18 and the same item gives 18
         * - 4 = 14, and RTL with totalOffset 10 returns 10 unchanged because 20 - 4 > 10.
         */
        fun clampOffset(totalOffset: Int, itemStart: Int, itemSize: Int, isRtl: Boolean): Int {
            // When the start is at or past the size, RTL yields 0 and LTR yields itemSize -
            // itemStart, which is zero or negative.
            if (itemStart >= itemSize) {
                if (isRtl) return 0
                return itemSize - itemStart
            }
            if (if (!isRtl) itemStart <= totalOffset else itemSize - itemStart > totalOffset) {
                if (!isRtl) return totalOffset - itemStart
            } else {
                if (if (isRtl) itemStart > totalOffset else itemSize - itemStart <= totalOffset) {
                    if (!isRtl) return 0
                    return itemSize - itemStart
                }
                if (isRtl) return totalOffset - itemStart
            }
            return totalOffset
        }

        /**
         * Gives an instance only when both guards pass; each grapheme helper treats null as a
         * signal to use BreakIterator instead.
         */
        fun getEmojiCompat(): EmojiCompat? {
            if (!EmojiCompat.d()) {
                return null
            }

            val internal = EmojiCompat.a()
            if (internal.c() != 1) {
                return null
            }
            return internal
        }

        fun withAlpha(modifier: Modifier, alpha: Float): Modifier {
            // An alpha of exactly 1 returns the same modifier, so no extra graphics layer is
            // chained for a fully opaque value.
            if (alpha == 1.0f) return modifier
            return androidx.compose.ui.graphics.a_2.c(modifier, alpha, 0.0f, null, 520187)
        }

        /**
         * Raw IEEE bits of val1 fill the high 32 bits and those of val2 the low 32; val2 is masked
         * after widening so a negative float's sign extension cannot overwrite the high half, e.g.
         * 1.0f and 2.0f give 0x3F800000_40000000.
         */
        fun packFloats(val1: Float, val2: Float): Long {
            val bits1 = val1.toRawBits().toLong()
            val bits2 = val2.toRawBits()
            return bits1 shl 32 or (bits2.toLong() and 4294967295L)
        }

        /**
         * Prefers an emoji-aware end so a multi-codepoint emoji around pos counts as one unit, and
         * uses BreakIterator.following only when that lookup is unavailable or reports -1.
         */
        fun nextGraphemeEnd(pos: Int, str: String): Int {
            val emojiCompat = getEmojiCompat()
            var emojiResult: Int? = null
            if (emojiCompat != null) {
                check(emojiCompat.c() == 1) { "Not initialized yet" }
                ColorHelpers.requireNonNull("charSequence cannot be null", str)
                val processor = emojiCompat.e.b

                val end: Int = run {
                    // Out-of-range positions give -1, which sends the method to the BreakIterator
                    // fallback.
                    if (pos < 0 || pos >= str.length) {
                        return@run -1
                    }
                    val chars: CharSequence = str
                    // An emoji span already covering the position gives the end directly
                    if (chars is Spanned) {
                        val spans = chars.getSpans(pos, pos + 1, EmojiSpan::class.java)
                        if (spans.size > 0) {
                            return@run chars.getSpanEnd(spans[0])
                        }
                    }
                    // Scans only a window of 16 chars on either side of pos, clamped to the string
                    // bounds; an end of -1 from this scan also leads to the fallback.
                    processor.process(str, Math.max(0, pos - 16), Math.min(str.length, pos + 16), Int.MAX_VALUE, true, EmojiScanner.EndFinder(pos)).end
                }
                if (end != -1) {
                    emojiResult = end
                }
            }
            if (emojiResult != null) {
                return emojiResult
            }
            // BreakIterator.following returns BreakIterator.DONE (-1) when pos is already at the
            // last boundary.
            val iterator = BreakIterator.getCharacterInstance()
            iterator.setText(str)
            return iterator.following(pos)
        }

        /**
         * Passes pos - 1, floored at 0, to the emoji lookup and keeps its answer unless it is -1;
         * otherwise BreakIterator.preceding gives the boundary before pos.
         */
        fun previousGraphemeStart(pos: Int, str: String): Int {
            val emojiCompat = getEmojiCompat()
            val emojiResult: Int? = if (emojiCompat != null) {
                val result = emojiCompat.b(str, Math.max(0, pos - 1))
                if (result != -1) result else null
            } else {
                null
            }
            val resolved = if (emojiResult != null) emojiResult else {
                val iterator = BreakIterator.getCharacterInstance()
                iterator.setText(str)
                iterator.preceding(pos)
            }
            return resolved
        }

        /**
         * Wraps the element in a PolymorphicDecoder carrying the tag and the strategy's
         * descriptor, then decodes through it; the unchecked cast lets a strategy of any type be
         * passed.
         */
        fun decodeUnion(format: JsonFormat, tag: String, element: JsonElementType, wasDecoder: DeserializationStrategy<*>): Any? {
            val polyDecoder = PolymorphicDecoder(format, element, tag, wasDecoder.getDescriptor())
            return polyDecoder.decodeWith(wasDecoder as DeserializationStrategy<Any>)
        }

        // Walks up the view tree until a view carries an owner tag
        fun getOwnerOf(view: View): OwnerRef? {
            var current: View? = view
            while (current != null) {
                // The safe cast makes a tag of some other type behave like no tag, so the walk
                // continues upward.
                val owner = current.getTag(2131363506) as? OwnerRef
                if (owner != null) return owner
                val parent: ViewParent? = ViewParentCompat.parentOf(current)
                // Stops when the parent is not a View, such as the view root, and the method then
                // returns null.
                current = if (parent is View) parent else null
            }
            return null
        }

        /**
         * Copies in 8192-char chunks until read returns -1; the reader is left open, and an empty
         * reader yields an empty string.
         */
        fun readAll(reader: Reader): String {
            val sw = StringWriter()
            val buffer = CharArray(8192)
            var n = reader.read(buffer)
            while (n >= 0) {
                sw.write(buffer, 0, n)
                n = reader.read(buffer)
            }
            return sw.toString()
        }

        fun setOwnerOf(view: View, ownerRef: OwnerRef?) {
            // Uses the same tag key that getOwnerOf reads; passing null clears the owner on this
            // view only.
            view.setTag(2131363506, ownerRef)
        }

        fun pointerHoverIcon(modifier: Modifier, icon: PointerIcon): Modifier {
            return modifier.then(PointerHoverIconModifierElement(icon))
        }

        fun requirePositive(parallelism: Int) {
            // Zero or negative values throw IllegalArgumentException with the rejected value in
            // the message.
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Keeps only d, M, y and the delimiters /, - and ., then widens each field; e.g. "M/d/yy"
         * becomes "MM/dd/yyyy" with delimiter '/', and "d.M.y." becomes "dd.MM.yyyy" with
         * delimiter '.' once the trailing dot is stripped.
         */
        fun parseDatePattern(datePattern: String): DatePattern {
            var result = Pattern.compile("[^dMy/\\-.]").matcher(datePattern).replaceAll("")
            result = Pattern.compile("d{1,2}").matcher(result).replaceAll("dd")
            result = Pattern.compile("M{1,2}").matcher(result).replaceAll("MM")
            result = Pattern.compile("y{1,4}").matcher(result).replaceAll("yyyy")
            // Rewrites "My" as "M/y" where month letters run straight into year letters, as in
            // "MMyyyy".
            result = StringPatterns.replaceLiteral(result, "My", "M/y")
            result = StringUtils.stripSuffix(result, ".")
            val matcher = Pattern.compile("[/\\-.]").matcher(result)
            val match = Y1_2.d(matcher, 0, result)!!
            val matchGroup: MatchGroup = match.groups.get(0)!!
            val firstCharRange = matchGroup.range
            // Only the first delimiter found is kept, so mixed delimiters such as "dd.MM/yyyy"
            // report '.'.
            val firstDelimiter = result.substring(firstCharRange.first, firstCharRange.first + 1)[0]
            return DatePattern(result, firstDelimiter)
        }

        /**
         * Advances and skips groups, calling endGroup for each group it leaves, until targetIndex
         * lies strictly between index and limit, or both index and targetIndex are 0.
         */
        fun popUntil(slotStack: SlotStack, changeApplier: ChangeApplier, targetIndex: Int) {
            while (true) {
                val index = slotStack.index
                val limit = slotStack.limit
                if (targetIndex > index && targetIndex < limit || (index == 0 && targetIndex == 0)) {
                    return
                }
                slotStack.advance()
                if (slotStack.isGroup(slotStack.index)) {
                    changeApplier.endGroup()
                }
                slotStack.skipGroup()
            }
        }

        /**
         * Compares the packed bits exactly, so packed floats that differ only as +0 and -0, or in
         * their NaN bit patterns, count as different.
         */
        fun isSamePacked(a: Long, b: Long): Boolean {
            return a == b
        }

        fun toCoroutineDispatcher(executor: Executor): ExecutorDispatcher {
            val isExecutorMarker = executor is ExecutorMarker
            return ExecutorDispatcher(executor)
        }

        /**
         * Needs at least 16 entries with 1 at indices 0, 5, 10 and 15 and 0 everywhere else; the
         * diagonal pattern is identical in row-major and column-major order, shorter arrays return
         * false, and entries past 15 are ignored.
         */
        fun isIdentityMatrix(values: FloatArray): Boolean {
            val floats = values.size >= 16
            return floats && values[0] == 1.0f && values[1] == 0.0f && values[2] == 0.0f && values[3] == 0.0f && values[4] == 0.0f && values[5] == 1.0f && values[6] == 0.0f && values[7] == 0.0f && values[8] == 0.0f && values[9] == 0.0f && values[10] == 1.0f && values[11] == 0.0f && values[12] == 0.0f && values[13] == 0.0f && values[14] == 0.0f && values[15] == 1.0f
        }

        /**
         * Reverses the packFloats layout; equal halves print as circular(x) and otherwise as
         * elliptical(x, y), and because == is a float comparison, NaN halves never match and print
         * as elliptical.
         */
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (packed and 4294967295L).toInt()
            val y = java.lang.Float.intBitsToFloat(yBits)
            return if (x == y) {
                "CornerRadius.circular(${FloatFormat.formatFloat(x)})"
            } else {
                "CornerRadius.elliptical(${FloatFormat.formatFloat(x)}, ${FloatFormat.formatFloat(y)})"
            }
        }

        /**
         * Asks the module first; if it has no serializer for the runtime class, failUnregistered
         * receives the base class and the value's simple name, or its full toString when the class
         * has no simple name.
         */
        fun findPolymorphicEncoder(module: PolymorphicModule, encoder: Encoder, value: Any): SerializationStrategy<*> {
            val elementFound = module.findEncoder(encoder, value)
            if (elementFound != null) {
                return elementFound
            }
            val kclass = value::class
            val baseKClass = module.baseClass()
            StringResources.failUnregistered(baseKClass, kclass.simpleName ?: kclass.toString())
            throw NullPointerException()
        }

        // Reuses the continuation held by a reusable dispatch continuation when possible
        fun <T> acquireCancellable(step: Continuation<T>): CancellableContinuation<T> {
            // A plain continuation always gets a new CancellableContinuation built with 1; all
            // other paths end with a new one built with 2 unless a held instance can be reused.
            if (step !is ReusableContinuation<*>) {
                return CancellableContinuation(1, step)
            }
            var result: CancellableContinuation<T>? = null
            var existing: CancellableContinuation<T>? = null
            loop@ while (true) {
                val updater = ReusableContinuation.reusableUpdater
                val state = updater.get(step)
                val claimed = ContinuationStates.CLAIMED
                // An empty slot is marked CLAIMED with a plain set, and nothing is reused.
                if (state == null) {
                    updater.set(step, claimed)
                    existing = null
                    break
                }
                // A held continuation is taken with compareAndSet so that only one caller can swap
                // it for CLAIMED; if the slot changes meanwhile, the outer loop reads it again.
                if (state is CancellableContinuation<*>) {
                    do {
                        if (updater.compareAndSet(step, state, claimed)) {
                            @Suppress("UNCHECKED_CAST")
                            existing = state as CancellableContinuation<T>
                            break@loop
                        }
                    } while (updater.get(step) === state)
                    continue
                }
                // CLAIMED or a Throwable sends the loop around to read the slot again; any other
                // value throws IllegalStateException.
                if (state !== claimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (existing != null) {
                val stateUpdater = CancellableContinuation.stateUpdater
                val state = stateUpdater.get(existing)
                // A completed continuation that still has a handler is detached and not reused, so
                // a fresh one is created; otherwise its decision and state are reset before it is
                // returned.
                if (state is CompletedState && state.handler != null) {
                    existing.detach()
                } else {
                    CancellableContinuation.decisionUpdater.set(existing, 536870911)
                    stateUpdater.set(existing, ActiveState.INSTANCE)
                    result = existing
                }
                if (result != null) {
                    return result
                }
            }
            return CancellableContinuation(2, step)
        }

        /**
         * Follows the same lookup-then-fail flow as findPolymorphicEncoder, but reports the serial
         * tag in place of a class name.
         */
        fun findPolymorphicDecoder(module: PolymorphicModule, decoder: CompositeDecoder, tag: String): DeserializationStrategy<*> {
            val elementFound = module.findDecoder(decoder, tag)
            if (elementFound != null) {
                return elementFound
            }
            StringResources.failUnregistered(module.baseClass(), tag)
            throw NullPointerException()
        }
    }

    // Reads the measurement value selected by [variant]
    override fun get(): Any? {
        // Variants 7 to 13 each read their own holder, and any other value, including 0, takes the
        // final branch; only variant 13 converts its result to Int.
        return when (variant) {
            7 -> (q4_2.b.get() as p4_2).zza()
            8 -> (r4_2.b.get() as v4_2).h()
            9 -> (q4_2.b.get() as p4_2).v()
            10 -> (q4_2.b.get() as p4_2).L()
            11 -> (q4_2.b.get() as p4_2).i()
            12 -> (q4_2.b.get() as p4_2).V()
            13 -> (x4_2.b.get() as w4_2).zza().toInt()
            else -> (v5_2.b.get() as y5_2).h()
        }
    }
}
