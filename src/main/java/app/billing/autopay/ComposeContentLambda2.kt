/*
 * A composable lambda that draws an AnimatedSwitch for the enabled flag. When the changed bits
 * equal 2 and composer.C() returns true, it calls composer.g() instead.
 */
package app.billing.autopay

import app.bridge.SwitchKt

class ComposeContentLambda2(@JvmField val enabled: Boolean) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(composer: h0.j_2, changed: Int): Unit {
        if ((changed and 3) != 2 || !composer.C()) {
            SwitchKt.AnimatedSwitch(
                this.enabled,
                null,
                true,
                null,
                null,
                composer,
                3120,
                0x74
            )
            return Unit
        } else {
            composer.g()
            return Unit
        }
    }
}
