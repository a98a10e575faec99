/*
 * Holds four composable lambdas as singletons, each wrapped once by d_2 with a fixed integer key
 * and false. Two take a q0_2 receiver plus a composer and a changed value, and two take only the
 * composer and changed value. Each invoke looks up one string resource through I_2.O and renders
 * it, three through X5_2.b and one through BridgeKit.render. A bit test on the changed value,
 * together with composer.C(), can send control to composer.g() instead of rendering.
 */
package app.account

import A.I_2
import G.q0_2
import K9.p_2
import K9.q_2
import app.bridge.BridgeKit
import com.draratix.mobile.R
import d0.X5_2
import app.compose.runtime.j_2
import p0.d_2

object ComposableSingletons {

    /**
     * Built once when the object is initialized, so every reader shares this same wrapped
     * instance; the key equals the number in the name.
     */
    val lambda_1512673076: q_2<q0_2, j_2, Int, Unit> =
        d_2(1512673076, StickyFooterLambda, false)

    val lambda_433276615: q_2<q0_2, j_2, Int, Unit> =
        d_2(433276615, TextButtonLambda, false)

    /**
     * The key passed here is -2099433778, the negation of the number in the property name, and
     * lambda_2021312689 below follows the same pattern.
     */
    val lambda_2099433778 : p_2<j_2, Int, Unit> =
        d_2(-2099433778, ContentTitleLambda, false)

    val lambda_2021312689: p_2<j_2, Int, Unit> =
        d_2(-2021312689,  ActionLambda, false)

    object StickyFooterLambda : q_2<q0_2, j_2, Int, Unit> {
        override fun invoke(
            stickyFooter: q0_2,
            composer: j_2,
            changed1: Int
        ) {
            // Masks bits 0 and 4. With changed1 = 16 the result is 0b10000, so composer.C()
            // decides the branch; with 17 or 0 the test fails and the text always renders.
            if ((changed1 and 0b10001) == 0b10000 && composer.C()) {
                composer.g()
            } else {
                // The three X5_2.b calls in this object differ only in their string resource;
                // every other argument, down to the trailing 131_070, is identical.
                X5_2.b(
                    I_2.O(R.string.s_continue, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131_070,
                )
            }
        }
    }

    object TextButtonLambda :  q_2<q0_2, j_2, Int, Unit>
    {
        override fun invoke(
            stickyFooter: q0_2,
            composer: j_2,
            changed1: Int
        ) {
            if ((changed1 and 0b10001) == 0b10000 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(
                    I_2.O(R.string.skip, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131_070,
                )
            }
        }
    }

    object ContentTitleLambda  : p_2<j_2, Int, Unit> {
        override fun invoke(composer: j_2, changed1: Int) {
            // Two-bit mask for the form without a receiver. With changed1 = 2 the result is 0b0010
            // and composer.C() decides; with 3 the result is 0b0011, so the text renders
            // regardless.
            if ((changed1 and 0b0011) == 0b0010 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(
                    I_2.O(R.string.select_account, composer),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131_070,
                )
            }
        }
    }

    object ActionLambda  : p_2<j_2, Int, Unit> {
        override fun invoke(composer: j_2, changed1: Int) {
            if ((changed1 and 0b0011) == 0b0010 && composer.C()) {
                composer.g()
            } else {
                // Unlike the other three lambdas, the help text goes through BridgeKit.render,
                // whose argument list has its own layout ending in 0 and 4_094.
                BridgeKit.render(
                    I_2.O(R.string.help, composer),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    4_094,
                )
            }
        }
    }

}
