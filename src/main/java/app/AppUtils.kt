/*
 * Gathers unrelated static helpers in a companion object, beside a small instance whose type code
 * picks one value source in zza. The composable helpers share one pattern. Each opens a group on
 * the composer with a fixed key and folds per-parameter comparison bits into a dirty mask. It then
 * either emits content or takes the else branch, and stores a lambda built from its original
 * arguments in the d field of the object from group.X(), when that object is non-null. Remembered
 * objects are read from the composer and rebuilt only when that read returns the h0.j_2.a_2.a
 * sentinel or an input compares as changed. Other helpers cover bit-packed float pairs, range
 * shifting, gradient drawing, a shared offscreen bitmap, lookup tables and ContentValues building.
 */
package app

import U0.H1_2
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.K5_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.T4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import app.compose.runtime.i1_2
import app.compose.runtime.k1_2
import app.compose.runtime.l1_2
import kotlin.NoWhenBranchMatchedException

/**
 * Each instance carries only the type code read by zza; the companion members use no instance
 * state.
 */
class AppUtils(@JvmField val type: Int) : U6.K_2 {
    companion object {
        const val NONE = 0

        @JvmField
        var storedText: String? = null

        /**
         * A result of type W9.r_2 is replaced by what w9.n_2.a returns for its a field; every
         * other value, null included, passes through unchanged.
         */
        @JvmStatic
        fun unwrapResult(result: Any?): Any? = if (result is W9.r_2) w9.n_2.a(result.a) else result

        /**
         * The state object is created once for the slot, but initial is written into it on every
         * call, so the returned state always holds the latest argument.
         */
        @JvmStatic
        fun rememberMutableState(initial: Any?, composer: h0.j_2): h0.j0_2<Any?> {
            var cached = composer.k()
            if (cached === h0.j_2.a_2.a) {
                cached = createMutableState(initial)
                composer.A(cached)
            }
            val state = cached as h0.j0_2<Any?>
            state.value = initial
            return state
        }

        @JvmStatic
        fun produceStateFlow(block: () -> Any?): Z9.Y_2<Any?> {
            // A new l1_2 and Z9.Y_2 are built on every call; nothing is cached.
            val task = l1_2(block, null)
            return Z9.Y_2(task)
        }

        /**
         * Reads each 32-bit half as a signed Int, converts that integer to a Float and stores the
         * float's raw bits back in the same half, so the halves keep their positions. For example,
         * an upper half of 3 becomes the bits of 3.0f, 0x40400000.
         */
        @JvmStatic
        fun swapFloatHalves(value: Long): Long {
            val hi = java.lang.Float.floatToRawIntBits((value shr 32).toInt().toFloat()).toLong()
            // The mask stops sign extension of the lower half from overwriting the upper half in
            // the final or.
            val lo = java.lang.Float.floatToRawIntBits((value and 0xFFFFFFFFL).toInt().toFloat()).toLong() and 0xFFFFFFFFL
            return hi shl 32 or lo
        }

        @JvmStatic
        fun blendModeName(id: Int): String = when (id) {
            0 -> "Clear"; 1 -> "Src"; 2 -> "Dst"; 3 -> "SrcOver"; 4 -> "DstOver"
            5 -> "SrcIn"; 6 -> "DstIn"; 7 -> "SrcOut"; 8 -> "DstOut"; 9 -> "SrcAtop"; 10 -> "DstAtop"
            11 -> "Xor"; 12 -> "Plus"; 13 -> "Modulate"; 14 -> "Screen"; 15 -> "Overlay"
            16 -> "Darken"; 17 -> "Lighten"; 18 -> "ColorDodge"; 19 -> "ColorBurn"; 20 -> "HardLight"
            21 -> "Softlight"; 22 -> "Difference"; 23 -> "Exclusion"; 24 -> "Multiply"
            25 -> "Hue"; 26 -> "Saturation"; 27 -> "Color"; 28 -> "Luminosity"
            else -> "Unknown"
        }

        @JvmStatic
        fun tokenDescription(token: Byte): String = when (token.toInt()) {
            1 -> "quotation mark '\"'"; 2 -> "string escape sequence '\\'"; 4 -> "comma ','"
            5 -> "colon ':'"; 6 -> "start of the object '{'"; 7 -> "end of the object '}'"
            8 -> "start of the array '['"; 9 -> "end of the array ']'"; 10 -> "end of the input"
            127 -> "invalid token"; else -> "valid token"
        }

        @JvmStatic
        fun coerceTextRange(a: Long, b: Long): Long {
            var aStart = e1.U_2.f(a)
            var aEnd = e1.U_2.e(a)
            val gapStart = e1.U_2.f(b)
            val gapEnd = e1.U_2.e(a)

            // Despite the names, this tests f(b) < e(a) and f(a) < e(b), which holds only when the
            // two ranges overlap.
            if (gapStart < gapEnd && e1.U_2.f(a) < e1.U_2.e(b)) {
                when {
                    e1.U_2.f(b) <= e1.U_2.f(a) && e1.U_2.e(a) <= e1.U_2.e(b) -> {
                        aStart = e1.U_2.f(b)
                        aEnd = aStart
                    }
                    e1.U_2.f(a) <= e1.U_2.f(b) && e1.U_2.e(b) <= e1.U_2.e(a) -> {
                        aEnd -= e1.U_2.d(b)
                    }
                    aStart < e1.U_2.e(b) && e1.U_2.f(b) <= aStart -> {
                        aStart = e1.U_2.f(b)
                        aEnd -= e1.U_2.d(b)
                    }
                    else -> {
                        aEnd = e1.U_2.f(b)
                    }
                }
            } else if (aEnd > e1.U_2.f(b)) {
                // Example: f(a)=10, e(a)=20, f(b)=2, e(b)=5 and d(b)=3 fail the overlap test, and
                // since 20 > 2 this gives 7 and 17. If b lay after a, a would come back unchanged.
                aStart -= e1.U_2.d(b)
                aEnd -= e1.U_2.d(b)
            }
            return K6.b_2.a(aStart, aEnd)
        }

        /**
         * Builds an s2.c_2 from scope and adds one entry under key p9.b_2.d, holding callback
         * wrapped in d0.H_2 with tag 3.
         */
        @JvmStatic
        fun registerCallback(scope: s2.a_2, callback: (Any?) -> Any?): s2.c_2 =
            s2.c_2(scope).also { extras -> extras.a.put(p9.b_2.d, d0.H_2(3, callback)) }

        /**
         * The modifier slot gets 4 or 2 and the block slot 32 or 16. Both comparisons run on every
         * call, whatever changed holds.
         */
        @JvmStatic
        fun drawWithCallback(modifier: t0.i_2, block: (Any?) -> Unit, composer: h0.j_2, changed: Int) {
            val group = composer.x(-932836462)
            val dirty = (if (group.K(modifier)) 4 else 2) or changed or (if (group.p(block)) 32 else 16)
            // 0x13 keeps bit 0 and the low bit of both slots. The result is 18 (2 + 16) only when
            // both comparisons returned false and bit 0 is clear, and only then does the else
            // branch run.
            if (group.w(dirty and 1, (dirty and 0x13) != 18)) {
                A0.B_2.b(group, androidx.compose.ui.draw.a_2.a(modifier, block))
            } else {
                group.g()
            }
            val scope = group.X()
            if (scope != null) {
                // The stored lambda receives the caller's changed value, not dirty.
                scope.d = G_2(changed, 0, modifier, block)
            }
        }

        @JvmStatic
        fun renderContent(content: Z.n_2, contentModifier: t0.c_2, effects: p0.d_2, composer: h0.j_2, changed: Int) {
            val group = composer.x(-1090171650)
            // When changed has no bits in 6, bit 8 picks whether K or p compares the content. The
            // slot then gets 4 when that comparison returns true, else 2.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) group.K(content) else group.p(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.K(contentModifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.p(effects)) 256 else 128)
            }
            // 0x93 masks bit 0 and the low bit of the three slots. 146 is 2 + 16 + 128, reached
            // only when every slot holds its lower value and bit 0 is clear.
            if (group.w(dirty and 1, (dirty and 0x93) != 146)) {
                // Both checks run so that the composer records each of them.
                val invalid = ((dirty and 0x70) == 32) or
                    ((dirty and 0xe) == 4 || (dirty and 8) != 0 && group.K(content))
                var finalContent = group.k()
                // Z.l is rebuilt when the contentModifier slot reads 32, when the content slot
                // reads 4, when content has bit 8 and K(content) is true, or when no value is
                // stored yet.
                if (invalid || finalContent === h0.j_2.a_2.a) {
                    finalContent = Z.l(contentModifier, content)
                    group.A(finalContent)
                }
                // Shifting by 3 and masking with 0x1c00 moves the effects slot bits (0x380 of
                // dirty) into bits 10 to 12. 0x180 is always set.
                u1.j_2.a(
                    finalContent as Z.l, null, app.backnav.J_2(false, app.backnav.K_2.Inherit, false), effects, group,
                    ((dirty shl 3) and 0x1c00) or 0x180, 2
                )
            } else {
                group.g()
            }
            val scope = group.X()
            if (scope != null) {
                scope.d = M8.k_2(content, contentModifier, effects, changed, 2)
            }
        }

        /**
         * trackWidthPadding has no dirty slot and only reaches the stored lambda. The packedSize
         * slot is always marked 0x2000 without any comparison.
         */
        @JvmStatic
        fun renderSwitchRow(
            content: Z.n_2, checked: Boolean, layoutDirection: p1.g_2,
            enforceMaxWidth: Boolean, packedSize: Long, trackWidthPadding: Float, showContent: t0.i_2,
            composer: h0.j_2, changed: Int
        ) {
            val group = composer.x(-466280168)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) group.K(content) else group.p(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (group.e(checked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (group.m(layoutDirection.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (group.e(enforceMaxWidth)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (group.K(showContent)) 1048576 else 524288)
            }
            val size: Long
            // 0x82493 keeps bit 0 and the low bit of the content, checked, layoutDirection,
            // enforceMaxWidth, packedSize and showContent slots. It equals 533650 only when all
            // six hold 2, 16, 128, 1024, 8192 and 524288 and bit 0 is clear.
            if (group.w(dirty and 1, (dirty and 0x82493) != 533650)) {
                group.w0()
                var sizeValue = packedSize
                val resolvedDirty: Int
                // packedSize is kept only when bit 0 of changed is set and group.d0() is false; on
                // the other path it is replaced. Both paths clear the packedSize slot bits 0xe000.
                if ((changed and 1) != 0 && !group.d0()) {
                    group.g()
                    resolvedDirty = dirty and 0xe000.inv()
                } else {
                    resolvedDirty = dirty and 0xe000.inv()
                    // Both packed float halves are NaN, i.e. unspecified.
                    sizeValue = 9205357640488583168L
                }
                group.W()

                // isExpanded is true exactly when checked equals m, where m means Ltr without
                // enforceMaxWidth or Rtl with it. Example: checked, Ltr and enforceMaxWidth false
                // give m true and alignment t0.a_2.b; turning enforceMaxWidth on gives t0.a_2.a.
                val isExpanded = if (checked) {
                    layoutDirection == p1.g_2.Ltr && !enforceMaxWidth || layoutDirection == p1.g_2.Rtl && enforceMaxWidth
                } else {
                    !(layoutDirection == p1.g_2.Ltr && !enforceMaxWidth || layoutDirection == p1.g_2.Rtl && enforceMaxWidth)
                }

                val finalAlignment = if (isExpanded) t0.a_2.b else t0.a_2.a
                val contentBits = resolvedDirty and 0xe
                // The outer non-short-circuit or makes group.e(isExpanded) run on every pass, even
                // when an earlier term is already true.
                val invalid = ((resolvedDirty and 0x70) == 32) or
                    (contentBits == 4 || (resolvedDirty and 8) != 0 && group.p(content)) or
                    group.e(isExpanded)
                var onSemantics = group.k()
                if (invalid || onSemantics === h0.j_2.a_2.a) {
                    onSemantics = Z.a_2(content, checked, isExpanded)
                    group.A(onSemantics)
                }
                val mod = b1.s_2.b(showContent, false, onSemantics as (Any?) -> Unit)
                val viewConfiguration = group.d(U0.G0_2.s_3) as H1_2
                size = sizeValue
                val effects = p0.e_2.b(1365123137, Z.e_2(viewConfiguration, size, isExpanded, mod, content), group)

                // Passing 0x180 makes renderContent skip its group.p(effects) comparison and
                // leaves the slot's 128 bit set for its 0x93 test. Only the content slot bits of
                // resolvedDirty go along.
                renderContent(content, finalAlignment, effects, group, contentBits or 0x180)
            } else {
                group.g()
                // On this path the stored lambda receives the caller's packedSize unchanged.
                size = packedSize
            }
            val scope = group.X()
            if (scope != null) {
                scope.d = Z.b_2(content, checked, layoutDirection, enforceMaxWidth, size, trackWidthPadding, showContent, changed)
            }
        }

        /**
         * Unlike modifier, which honours the bits in changed, shape and borderWidth are compared
         * on every call.
         */
        @JvmStatic
        fun renderOutlinedBox(modifier: t0.i_2, shape: () -> Any?, borderWidth: Boolean, composer: h0.j_2, changed: Int) {
            val group = composer.x(2111672474)
            val dirty = (if ((changed and 6) == 0) (if (group.K(modifier)) 4 else 2) or changed else changed) or
                (if (group.p(shape)) 32 else 16) or
                (if (group.e(borderWidth)) 256 else 128)
            if (group.w(dirty and 1, (dirty and 0x93) != 146)) {
                A0.B_2.b(group, t0.h_2.a(
                    androidx.compose.foundation.layout.f_2.k(modifier, Z.P_2.a, Z.P_2.b),
                    Z.g_2(shape, borderWidth)
                ))
            } else {
                group.g()
            }
            val scope = group.X()
            if (scope != null) {
                scope.d = Z.c_2(modifier, shape, borderWidth, changed)
            }
        }

        /**
         * Fills the outline with a three-stop linear gradient of content, container and content
         * colours. It returns the outline it used, so the caller can pass it back as prevOutline
         * together with prevDims.
         */
        @JvmStatic
        fun drawSelectionHandle(
            drawScope: C0.c_2, dimensions: N.e_2, contentColor: Long, containerColor: Long,
            radius: Float, prevOutline: A0.d0_2?, contentDirection: q1.m_2, prevDims: z0.f_2?
        ): A0.d0_2 {
            val currentSize = drawScope.c()
            // The previous outline is reused only while size and layout direction are unchanged.
            val recalced = if (prevDims == null || currentSize != prevDims.a || drawScope.layoutDirection != contentDirection)
                null else prevOutline
            val outline = recalced ?: dimensions.a(drawScope.c(), drawScope.layoutDirection, drawScope)

            val colors = listOf(A0.J_2(contentColor), A0.J_2(containerColor), A0.J_2(contentColor))
            // Each gradient endpoint sits 0.6 of the size on either side of radius, per axis.
            // Example: size 100 by 50 and radius 10 give start (-50, -20) and end (70, 40).
            val startX = radius - java.lang.Float.intBitsToFloat((drawScope.c() shr 32).toInt()) * 0.6f
            val startY = radius - java.lang.Float.intBitsToFloat((drawScope.c() and 0xFFFFFFFFL).toInt()) * 0.6f
            val start = (java.lang.Float.floatToRawIntBits(startX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(startY).toLong() and 0xFFFFFFFFL)
            val endX = java.lang.Float.intBitsToFloat((drawScope.c() shr 32).toInt()) * 0.6f + radius
            val endY = java.lang.Float.intBitsToFloat((drawScope.c() and 0xFFFFFFFFL).toInt()) * 0.6f + radius
            val end = (java.lang.Float.floatToRawIntBits(endX).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xFFFFFFFFL)
            val brush = A0.a0_2(colors, start, end)
            val alpha = 1.0f
            val fill = C0.h_2.a

            when (outline) {
                is A0.d0_2.b_2 -> {
                    val rect = outline.a
                    val topLeft = (java.lang.Float.floatToRawIntBits(rect.a).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(rect.b).toLong() and 0xFFFFFFFFL)
                    drawScope.u1(brush, topLeft, A0.e0_2.b(rect), alpha, fill)
                }
                is A0.d0_2.c_2 -> {
                    val path = outline.b
                    if (path == null) {
                        val roundRect = outline.a
                        // Only the x half of h is read, and it is copied into both halves of
                        // cornerRadius.
                        val corner = java.lang.Float.intBitsToFloat((roundRect.h shr 32).toInt())
                        val topLeft = (java.lang.Float.floatToRawIntBits(roundRect.a).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(roundRect.b).toLong() and 0xFFFFFFFFL)
                        val width = roundRect.b()
                        val height = roundRect.a()
                        val rectSize = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
                        val cornerRadius = (java.lang.Float.floatToRawIntBits(corner).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(corner).toLong() and 0xFFFFFFFFL)
                        drawScope.t1(brush, topLeft, rectSize, cornerRadius, alpha, fill)
                    } else {
                        // A rounded outline that carries a path is drawn from that path instead of
                        // from its corners.
                        drawScope.L0(path, brush, alpha, fill, 3)
                    }
                }
                is A0.d0_2.a_2 -> drawScope.L0(outline.a, brush, alpha, fill, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            return outline
        }

        /**
         * Runs, in order, whatever list holds after context.a returns; tasks itself is only handed
         * to b2.f_2. Catching Throwable means a CancellationException from one task does not stop
         * the later ones.
         */
        @JvmStatic
        suspend fun runAllSuspending(tasks: List<Any?>, context: b2.H_2) {
            val list = ArrayList<suspend () -> Unit>()
            context.a(b2.f_2(tasks, list, null))
            // Every collected task runs; the first failure is rethrown with later ones suppressed.
            var failure: Throwable? = null
            for (task in list) {
                try {
                    task()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            val error = failure
            if (error != null) {
                throw error
            }
        }

        @JvmStatic
        fun binarySearchLong(array: LongArray, key: Long): Int {
            var lo = 0; var hi = array.lastIndex
            while (lo <= hi) {
                // The unsigned shift keeps mid correct even if lo + hi exceeds Int.MAX_VALUE.
                val mid = (lo + hi) ushr 1
                when {
                    key > array[mid] -> lo = mid + 1
                    key >= array[mid] -> return mid
                    else -> hi = mid - 1
                }
            }
            return -(lo + 1)
        }

        /**
         * Characters below '~' index the ua.e_2.b table by their code; '~' and every higher
         * character give 0.
         */
        @JvmStatic
        fun charToSymbolCode(c: Char): Byte = if (c < '~') ua.e_2.b[c.code] else 0

        /**
         * This and withoutLayer make the same call with zero for both floats, differing only in
         * the filter and the last int argument.
         */
        @JvmStatic
        fun withColorFilter(modifier: t0.i_2, filter: A0.n0_2): t0.i_2 =
            androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, filter, 518143)

        @JvmStatic
        fun withoutLayer(modifier: t0.i_2): t0.i_2 =
            androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, null, 520191)

        /**
         * Keeps three composer slots in a fixed order: the k1_2 producer, the state holder, then
         * the i1_2 collector. The producer is rebuilt when composer.p returns true for context or
         * stateFlow, and the collector when it returns true for the producer. The holder is made
         * only once, from the flow's value at that first call, so a new stateFlow keeps the old
         * holder.
         */
        @JvmStatic
        fun collectAsStateValue(stateFlow: Z9.X_2, composer: h0.j_2): h0.j0_2<Any?> {
            val context = B9.h_2.a
            val initial = stateFlow.a.value
            val changed = composer.p(context) or composer.p(stateFlow)
            val empty = h0.j_2.a_2.a
            var producer = composer.k()
            if (changed || producer === empty) {
                producer = k1_2(context, stateFlow, null)
                composer.A(producer)
            }
            val block = producer as (Any?, Any?) -> Any?
            var holder = composer.k()
            if (holder === empty) {
                holder = createMutableState(initial)
                composer.A(holder)
            }
            val state = holder as h0.j0_2<Any?>
            val blockChanged = composer.p(block)
            var collector = composer.k()
            if (blockChanged || collector === empty) {
                collector = i1_2(block, state, null)
                composer.A(collector)
            }
            app.compose.runtime.L_2.e(stateFlow, context, collector as (Any?, Any?) -> Any?, composer)
            return state
        }

        @JvmStatic
        fun buildContentValues(vararg keys: w9.k_2<*, *>): ContentValues {
            val values = ContentValues(keys.size)
            for (key in keys) {
                val name = key.a as String
                val value = key.b
                when (value) {
                    null -> values.putNull(name)
                    is String -> values.put(name, value)
                    is Int -> values.put(name, value)
                    is Long -> values.put(name, value)
                    is Boolean -> values.put(name, value)
                    is Float -> values.put(name, value)
                    is Double -> values.put(name, value)
                    is ByteArray -> values.put(name, value)
                    is Byte -> values.put(name, value)
                    is Short -> values.put(name, value)
                    else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$name\"")
                }
            }
            return values
        }

        @JvmStatic
        fun renderSoftBlur(scope: x0.e_2, radius: Float): A0.X_2 {
            val paddedRadius = Math.ceil(radius.toDouble()).toInt() * 2
            var cached = K6.b_2.h
            var paint = K6.b_2.i
            var canvas = K6.b_2.j

            // The shared bitmap is recreated only when it is missing or too small.
            if (cached == null || paint == null || cached.a.width < paddedRadius || cached.a.height < paddedRadius) {
                cached = J7.d_2.d(paddedRadius, paddedRadius, 1)
                K6.b_2.h = cached
                paint = com.google.android.gms.internal.measurement.f0_2.a(cached)
                K6.b_2.i = paint
            }
            if (canvas == null) {
                canvas = C0.a_2()
                K6.b_2.j = canvas
            }

            val layoutDir = scope.a.layoutDirection
            val bitmap: Bitmap = cached!!.a
            val bitmapW = bitmap.width.toFloat()
            val bitmapH = bitmap.height.toFloat()
            val bitmapSize = (java.lang.Float.floatToRawIntBits(bitmapW).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bitmapH).toLong() and 0xFFFFFFFFL)

            // Fields a to d of canvas.a are set for this call and restored after drawing, so the
            // shared object returns to its earlier values.
            val mutableState = canvas.a
            val savedDensity = mutableState.a
            val savedLayoutDirection = mutableState.b
            val savedCanvas = mutableState.c
            val savedSize = mutableState.d
            mutableState.a = scope
            mutableState.b = layoutDir
            mutableState.c = paint!!
            mutableState.d = bitmapSize

            paint!!.k()
            C0.e_2.M(canvas!!, A0.J_2.b, canvas!!.c(), 0.0f, 58)
            val paintState = A0.L_2.f(4278190080L)
            val rxy = (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xFFFFFFFFL)
            C0.e_2.M(canvas!!, paintState, rxy, 0.0f, 120)
            C0.e_2.y0(canvas!!, paintState, radius, rxy, null, 120)
            paint!!.j()

            mutableState.a = savedDensity
            mutableState.b = savedLayoutDirection
            mutableState.c = savedCanvas
            mutableState.d = savedSize
            return cached
        }

        @JvmStatic
        fun getCachedMap(): j0.c_2<app.compose.runtime.F_2> {
            val holder = h0.g1_2.b
            var map = holder.a() as j0.c_2<app.compose.runtime.F_2>?
            if (map == null) {
                map = j0.c_2(emptyArray<app.compose.runtime.F_2>())
                holder.c(map)
            }
            return map
        }

        @JvmStatic
        fun newProvider(params: () -> Any?): app.compose.runtime.D_2<Any?> = app.compose.runtime.D_2(params, null)

        @JvmStatic
        fun newProviderWith(params: () -> Any?, evaluate: h0.f1_2): app.compose.runtime.D_2<Any?> = app.compose.runtime.D_2(params, evaluate)

        /**
         * The a_5 local is read and its value discarded before resId is resolved through the
         * Context from b_5. An unknown id makes Resources.getString throw NotFoundException.
         */
        @JvmStatic
        fun stringResource(resId: Int, composer: h0.j_2): String {
            composer.d(AndroidCompositionLocals_androidKt.a_5)
            return (composer.d(AndroidCompositionLocals_androidKt.b_5) as Context).resources.getString(resId)
        }

        @JvmStatic
        fun getCursorDirection(layout: e1.S_2, offset: Int): p1.g_2 {
            val input = layout.a
            if (input.a.b.length != 0) {
                val line = layout.b
                val lineAt = line.d(offset)
                if (offset != 0 && lineAt == line.d(offset - 1)) return layout.a(offset)
                if (offset != input.a.b.length && lineAt == line.d(offset + 1)) return layout.a(offset)
            }
            return layout.h(offset)
        }

        /**
         * rememberMutableState and collectAsStateValue create their state objects through this
         * method.
         */
        @JvmStatic
        fun createMutableState(initial: Any?): h0.r0_2<Any?> = h0.r0_2(initial, h0.t_2.c)

        @JvmStatic
        fun rememberBorderModifier(hasExtraHeight: Boolean, composer: h0.j_2): t0.i_2 {
            composer.L(-877379411)
            val shape = N.f_2.a(4)
            val color = A0.J_2.c
            val modifier = t0.h_2.a(t0.i_2.a_2.a, X4.K0_2(hasExtraHeight, shape, color))
            composer.z()
            return modifier
        }
    }

    /**
     * Types 5 to 11 read from four holders' static b fields. Any other type, NONE included, falls
     * to the last branch. Type 9 converts its h() result to Int.
     */
    override fun zza(): Any? = when (type) {
        5 -> (H5_2.b.get() as K5_2).k()
        6 -> (r4_2.b.get() as v4_2).g()
        7 -> (q4_2.b.get() as p4_2).X()
        8 -> (q4_2.b.get() as p4_2).I()
        9 -> (q4_2.b.get() as p4_2).h().toInt()
        10 -> (q4_2.b.get() as p4_2).N()
        11 -> (Q4_2.b.get() as T4_2).g()
        else -> (H5_2.b.get() as K5_2).b()
    }
}
