/*
 * A two-argument function whose behaviour is chosen by i: it adds an element to a coroutine
 * context, increments an Int, builds values through e1.J_2.a with a scope, returns the language
 * tag of a locale, or renders a Title. The secondary constructor gives i = 0, which is the Title
 * case.
 */
package app.billing.autopay

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext

class MultiCaseFunction(val i: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Any?, Any?) -> Any? {

    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this(0, 0)

    override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (i) {
            1 -> ((arg1 as CoroutineContext).plus(arg2 as CoroutineContext.Element))
            // E.g. 4 gives 5; arg2 is ignored.
            2 -> (arg1 as Int) + 1
            3 -> {
                val scope = arg1 as q0.n_2
                val item = arg2 as e1.n_2.b_2
                x9.n_2.A(item.a, e1.J_2.a(item.b, e1.J_2.j, scope))
            }

            4 -> (arg2 as l1.a_2).a.toLanguageTag()
            0 ->
                Title(ga.b_2.i(1), arg1 as Composer)

            else -> {
                val scope = arg1 as q0.n_2
                val value = arg2 as e1.T_2
                val saver = e1.J_2.i
                x9.n_2.A(
                    e1.J_2.a(value.a, saver, scope),
                    e1.J_2.a(value.b, saver, scope),
                    e1.J_2.a(value.c, saver, scope),
                    e1.J_2.a(value.d, saver, scope),
                )
            }
        }
    }
}
