/*
 * Calls b5_2.b with hostState and CheckoutComposables.snackbarContent, unless the low two flag
 * bits equal 2 and composer.C() is true.
 */
package app.payment

import d0.b5_2
import d0.c5_2

class SnackbarHostContent(val hostState: c5_2) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val content = CheckoutComposables.snackbarContent
            b5_2.b(hostState, null, content, composer, 390, 2)
        }
        return Unit
    }
}
