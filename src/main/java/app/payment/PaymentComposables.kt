/*
 * Holds three p0.d_2 wrappers, built once when the object is initialised, each around a singleton
 * lambda. Two draw texts taken from A.I_2.O, and one draws an icon from Z0.b_2.a. TitleText and
 * IconContent take the composer as their first argument, while PrimaryButtonLabel takes it second
 * and ignores its first argument.
 */
package app.payment

import d0.X5_2
import d0.y2_2

object PaymentComposables {
    @JvmField
    val title = p0.d_2(-116610645, TitleText, false)

    @JvmField
    val icon = p0.d_2(709201769, IconContent, false)

    @JvmField
    val primaryButton = p0.d_2(2102046524, PrimaryButtonLabel, false)

    object TitleText : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as h0.j_2
            // When the low two flag bits equal 2 and composer.C() is true, the text is not drawn
            // and only composer.g() runs.
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(A.I_2.O(2132019056, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            return Unit
        }
    }

    object IconContent : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val composer = p1 as h0.j_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.g()
            } else {
                y2_2.a(Z0.b_2.a(2131231452, 6, composer), null, null, 0L, composer, 48, 12)
            }
            return Unit
        }
    }

    object PrimaryButtonLabel : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            val composer = p2 as h0.j_2
            val changed = (p3 as Number).toInt()
            // The three-argument form masks with 0x11 instead: flags 16 or 18 give 16 and, with
            // composer.C() true, the label is left undrawn.
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(A.I_2.O(2132018264, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            return Unit
        }
    }
}
