/*
 * Holds two p0.d_2 wrappers, built once: one whose lambda draws nothing and one that shows the
 * fixed text Contact Us.
 */
package app.payment

import d0.X5_2

object SheetComposables {
    @JvmField
    val emptyContent = p0.d_2(1873832412, EmptyContent, false)

    @JvmField
    val contactUsLabel = p0.d_2(2119637829, ContactUsLabel, false)

    object EmptyContent : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as h0.j_2
            // Neither branch emits anything, so this lambda only calls composer.g() when the low
            // two flag bits equal 2 and composer.C() is true.
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.g()
            }
            return Unit
        }
    }

    object ContactUsLabel : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            val composer = p2 as h0.j_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                X5_2.b("Contact Us", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            return Unit
        }
    }
}
