/*
 * Shows a LoadingOverlay driven by loadingState.value, which is read again on each call, unless
 * the low two flag bits equal 2 and composer.C() is true.
 */
package app.payment

import designsystem.LoadingOverlay

class BooleanStateContent(val loadingState: h0.j0_2<Boolean>) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            LoadingOverlay(loadingState.value, null, true, null, null, composer, 3120, 116)
        }
        return Unit
    }
}
