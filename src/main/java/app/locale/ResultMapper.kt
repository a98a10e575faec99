/*
 * One function object with two jobs, chosen by kind. A nonzero kind builds an h2_2 from a
 * five-entry list plus a k4_2 and a Locale. Zero acts as a completion callback on a b_2: it sets
 * d, then forwards the cancellation, failure or computed result to b.b, and clears a, b and c if
 * that call returns true.
 */
package app.locale

import W9.H_2
import W9.c0_2
import W9.k0_2
import W9.l0_2
import W9.r_2
import d0.h2_2
import d0.k4_2
import v1.b_2
import java.util.Locale
import java.util.concurrent.CancellationException

internal class ResultMapper(
    private val value1: Any,
    private val kind: Int,
    private val value2: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The list needs at least five entries. For example, [null, 5L, 1, 12, 0] gives the range
        // 1..12, and a null in positions 2 to 4 throws on the cast.
        if (kind != 0) {
            p1 as List<*>

            return h2_2(
                p1[0] as Long?,
                p1[1] as Long?,
                p1[2] as Int..p1[3] as Int,
                p1[4] as Int,
                value1 as k4_2,
                value2 as Locale
            )
        }
        // With kind 0, a null p1 means success.
        p1 as Throwable?
        value1 as b_2

        if (p1 != null) {
            // On the JVM, the coroutine CancellationException is this same class, so coroutine
            // cancellations take this branch.
            if (p1 is CancellationException) {
                // d is set on all three paths before b is touched. a, b and c stay set when the
                // call on b.b returns false.
                value1.d = true

                value1.b?.let { bVar ->
                    if (bVar.b.cancel(true)) {
                        value1.a = null
                        value1.b = null
                        value1.c = null
                    }
                }
            } else {
                value1.d = true
                value1.b?.let { bVar ->
                    if (bVar.b.o(p1)) {
                        value1.a = null
                        value1.b = null
                        value1.c = null
                    }
                }
            }
        } else {
            value2 as H_2

            // A c0_2 state throws IllegalStateException through error, and an r_2 rethrows its a.
            // Every other state goes through l0_2.a.
            when (val state = k0_2.a.get(value2)) {
                is c0_2 -> error("This job has not completed yet")
                is r_2 -> throw state.a
                else -> {
                    val result1 = l0_2.a(state)

                    value1.d = true
                    value1.b?.let { bVar ->
                        if (bVar.b.n(result1)) {
                            value1.a = null
                            value1.b = null
                            value1.c = null
                        }
                    }
                }
            }
        }
        return Unit
    }
}
