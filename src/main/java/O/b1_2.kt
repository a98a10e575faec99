/*
 * Rebuilds the ranges of an annotated e1.c_2 value once at construction and keeps the built value
 * in b. Function a walks b's ranges and builds an element with a click action for each range whose
 * b and c fields differ. Ranges with style values also pass their state bits and styles as keys to
 * b, which wraps a listener in an effect. Listeners are held in c until nested class b removes
 * them.
 */
package O

import app.feature.AppUtils
import app.dispatch.ResponseCallback
import java.util.Collections

class b1_2(annotated: e1.c_2) {
    @JvmField
    val a: h0.r0_2 = AppUtils.createMutableState(null)

    /**
     * Set in init only after the ranges were swapped; a gets the ranges it iterates from
     * b.a(b.b.length).
     */
    @JvmField
    var b: e1.c_2

    /**
     * Nested class b removes its own function instance from here on dispose.
     */
    @JvmField
    val c: r0.l<(z0_2) -> Unit>

    init {
        val transform = A4.C_2(4)
        val builder = e1.c_2.b_2(annotated)
        val ranges = builder.c
        val list = ArrayList<e1.c_2.b_2.a_2>(ranges.size)
        val rangeCount = ranges.size
        for (rangeIndex in 0 until rangeCount) {
            // Each range passes through a(Int.MIN_VALUE) and then transform, whose result must be
            // a List of e1.c_2.d_2 or the casts throw ClassCastException.
            val transformed = transform.invoke((ranges[rangeIndex] as e1.c_2.b_2.a_2).a(Int.MIN_VALUE)) as List<*>
            val copies = ArrayList<e1.c_2.b_2.a_2>(transformed.size)
            val transformedCount = transformed.size
            for (itemIndex in 0 until transformedCount) {
                val range = transformed[itemIndex] as e1.c_2.d_2
                copies.add(e1.c_2.b_2.a_2(range.a, range.b, range.c, range.d))
            }
            x9.r_2.K(copies, list)
        }
        // Cleared only after the loop, because the loop reads ranges by index; afterwards it holds
        // whatever x9.r_2.K collected in list.
        ranges.clear()
        ranges.addAll(list)
        b = builder.d()
        c = r0.l()
    }

    fun a(flags: Int, parentComposer: h0.j_2) {
        val composer = parentComposer.x(1154651354)
        // Bit 4 or 2 records whether composer.p(this) was true, merged with flags: flags 0 gives 4
        // or 2, and flags 1 gives 5 or 3.
        val dirty = (if (composer.p(this)) 4 else 2) or flags
        // False only when the low two bits equal 2, as with flags 0 and p false; composer.g() then
        // replaces the whole body.
        if (composer.w(dirty and 1, (dirty and 3) != 2)) {
            val linkQueue = composer.d(U0.G0_2.r_3) as U0.B1_2
            val executor = b
            val jobWrapper = executor.a(executor.b.length)
            val taskCount = jobWrapper.size
            for (index in 0 until taskCount) {
                val batch = jobWrapper[index] as e1.c_2.d_2
                if (batch.b != batch.c) {
                    // Each branch opens composer.L under its own key and closes it with
                    // composer.V(false), so the calls stay paired on every path.
                    composer.L(725478935)
                    var cachedSource = composer.k()
                    val raw = h0.j_2.a_2.a
                    // composer.k() yields the sentinel h0.j_2.a_2.a when nothing is stored; only
                    // then is a new value made, here and in the lookups below.
                    if (cachedSource === raw) {
                        cachedSource = A.E0_2.g(composer)
                    }
                    val source = cachedSource as E.j_2
                    val modifier = androidx.compose.ui.graphics.a_2.a(t0.i_2.a_2.a, F5.c_2(this, 2, batch))
                    var semanticsBlock = composer.k()
                    if (semanticsBlock === raw) {
                        semanticsBlock = A.j0_2(5)
                        composer.A(semanticsBlock)
                    }
                    val clickable = androidx.compose.foundation.e_2.a(
                        b1.s_2.b(modifier, false, semanticsBlock as (Any?) -> Unit)
                            .l(g1_2(F8.e_2(this, batch))),
                        source
                    )
                    val handler = A0.c0_2.q(clickable, N0.s_2.c)
                    // The click lambda is rebuilt when composer.p or composer.K flags this, batch
                    // or linkQueue, or when nothing is stored yet.
                    val observer = composer.p(this) or composer.K(batch) or composer.p(linkQueue)
                    var onClick = composer.k()
                    if (observer || onClick === raw) {
                        onClick = M8.q_2(this, batch, linkQueue, 1)
                        composer.A(onClick)
                    }
                    G.k_2.a(androidx.compose.foundation.c_2.c(handler, source, onClick as () -> Unit), composer, 0)
                    val annotation = batch.a as e1.n_2
                    val styles = annotation.b()
                    // Entered only when annotation.b() is non-null with at least one of a to d
                    // set; otherwise an empty L/V pair follows.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        composer.L(726303039)
                        var cachedState = composer.k()
                        if (cachedState === raw) {
                            cachedState = u0_2(source)
                            composer.A(cachedState)
                        }
                        val m = cachedState as u0_2
                        var collector = composer.k()
                        if (collector === raw) {
                            // Feeds the interactions of the link into its state holder
                            val block: suspend (W9.z_2) -> Unit = {
                                m.a.c().collect(t0_2(v.G_2<Any?>(null), m))
                            }
                            collector = block
                            composer.A(collector)
                        }
                        app.compose.runtime.L_2.d(collector as suspend (W9.z_2) -> Unit, composer, Unit)
                        val first = (m.b.e() and 2) != 0
                        val state = m.b
                        val second = (state.e() and 1) != 0
                        val third = (state.e() and 4) != 0
                        val fourth = annotation.b()?.a
                        val fifth = annotation.b()?.b
                        val sixth = annotation.b()?.c
                        val seventh = annotation.b()?.d
                        // Seven keys in order: the booleans from bits 2, 1 and 4 of m.b.e(), then
                        // style fields a to d.
                        val sink = arrayOf<Any?>(first, second, third, fourth, fifth, sixth, seventh)
                        val changed = composer.p(this) or composer.K(batch)
                        var onStateChange = composer.k()
                        if (changed || onStateChange === raw) {
                            onStateChange = m_2(this, batch, m, 2)
                            composer.A(onStateChange)
                        }
                        // Shifting by 6 moves dirty bits 2, 4 and 8 to 128, 256 and 512: dirty 5
                        // gives 320, masked to 256, so b skips its own composer.p(this) check.
                        b(sink, onStateChange as (z0_2) -> Unit, composer, (dirty shl 6) and 0x380)
                        composer.V(false)
                    } else {
                        composer.L(728331710)
                        composer.V(false)
                    }
                    composer.V(false)
                } else {
                    composer.L(728345598)
                    composer.V(false)
                }
            }
        } else {
            composer.g()
        }
        val scope = composer.X()
        if (scope != null) {
            // A kind-0 ResponseCallback calls a on this again with the composer it receives.
            scope.d = ResponseCallback(this, flags)
        }
    }

    fun b(keys: Array<Any?>, listener: (z0_2) -> Unit, parentComposer: h0.j_2, flags: Int) {
        val composer = parentComposer.x(-2083052099)
        var dirty = flags
        // Listener bits 16 or 32 are computed only if the caller left them clear; 32 means
        // composer.p(listener) was true.
        if ((flags and 0x30) == 0) {
            dirty = (if (composer.p(listener)) 32 else 16) or flags
        }
        if ((flags and 0x180) == 0) {
            dirty = dirty or (if (composer.p(this)) 256 else 128)
        }
        composer.y(-358305778, keys.size)
        // Bit 4 is set if composer.m reports a new key count or composer.p flags any key.
        val sizeChanged = composer.m(keys.size)
        dirty = dirty or (if (sizeChanged) 4 else 0)
        for (key in keys) {
            dirty = dirty or (if (composer.p(key)) 4 else 0)
        }
        composer.V(false)
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // The 0x93 mask keeps bits 1, 2, 16 and 128. With flags 128 and nothing changed, bit 2 is
        // added and the result is 146, so composer.g() runs; a changed key gives 148, masked to
        // 144, and the body runs.
        if (composer.w(dirty and 1, (dirty and 0x93) != 146)) {
            val list = ArrayList<Any?>(2)
            list.add(listener)
            if (keys.size > 0) {
                list.ensureCapacity(list.size + keys.size)
                Collections.addAll(list, *keys)
            }
            val allKeys = list.toArray(arrayOfNulls<Any>(list.size))
            // Rebuilt when this changed or the listener field holds 32.
            val changed = composer.p(this) or ((dirty and 0x70) == 32)
            var effect = composer.k()
            if (changed || effect === h0.j_2.a_2.a) {
                effect = C4.d_2(this, 3, listener)
                composer.A(effect)
            }
            app.compose.runtime.L_2.c(allKeys, effect as (Any?) -> Unit, composer)
        } else {
            composer.g()
        }
        val scope = composer.X()
        if (scope != null) {
            scope.d = B.k_2(this, keys, listener, flags, 1)
        }
    }

    class b(@JvmField val scope: b1_2, @JvmField val execute: (z0_2) -> Unit) : app.compose.runtime.H_2 {
        override fun dispose() {
            scope.c.remove(execute)
        }
    }

    companion object {
        /**
         * Builds the result with e1.c_2.d_2.a from range and min(range.c, limit), where limit is
         * paragraph.c(paragraph.f - 1, false); returns null when range.b is not below limit. With
         * limit 12, b 3 and c 20 passes 12, b 3 and c 8 passes 8, and b 15 gives null.
         */
        @JvmStatic
        fun c(range: e1.c_2.d_2, layoutResult: e1.S_2): e1.c_2.d_2? {
            val paragraph = layoutResult.b
            val lastLineEnd = paragraph.c(paragraph.f - 1, false)
            if (range.b < lastLineEnd) {
                return e1.c_2.d_2.a(range, null, Math.min(range.c, lastLineEnd), 11)
            }
            return null
        }
    }
}
