package app.bridge

import d0.y2_2
import app.compose.runtime.j_2
import p0.d_2

object ButtonComposables {

    /**
     * Ignores its G.q0_2 argument and emits nothing. ButtonComposableFour and
     * ButtonComposableSeven share this body under other keys.
     */
    val ButtonComposableOne = d_2(-1601110256, { _: G.q0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        }
    }, false)

    /**
     * ButtonComposableFive and ButtonComposableEight repeat this body exactly. Only the key
     * differs.
     */
    val ButtonComposableTwo = d_2(-406828251, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(a0.a_2.a(), A.I_2.O(2132018251, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    /**
     * ButtonComposableSix and ButtonComposableNine repeat this body. Its first argument comes from
     * b0.b_2.a() rather than a0.a_2.a().
     */
    val ButtonComposableThree = d_2(1212565966, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(b0.b_2.a(), A.I_2.O(2132018257, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val ButtonComposableFour = d_2(1730976643, { _: G.q0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        }
    }, false)

    val ButtonComposableFive = d_2(830553923, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(a0.a_2.a(), A.I_2.O(2132018251, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    private val ButtonComposableSix = d_2(1958392250, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(b0.b_2.a(), A.I_2.O(2132018257, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val ButtonComposableSeven = d_2(416692903, { _: G.q0_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        }
    }, false)

    val ButtonComposableEight = d_2(-805914383, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(a0.a_2.a(), A.I_2.O(2132018251, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val ButtonComposableNine = d_2(-1535811928, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.b(b0.b_2.a(), A.I_2.O(2132018257, composer), null, 0L, composer, 0, 12)
        }
    }, false)
}
