package app.splash

import A.I_2
import androidx.compose.runtime.Composer
import bridge.DeviceType
import bridge.TextKit
import d0.X5_2
import d0.o2_2

object ErrorContentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        val label = I_2.O(2132018468, composer)
        // Fixed to PHONE and shared by both TextKit.text calls, so both labels use this setting
        // whatever the real device is.
        val deviceType = DeviceType.PHONE
        TextKit.text(
            label,
            null,
            deviceType,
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
            384,
            4090,
        )

        X5_2.b(
            I_2.O(2132018465, composer),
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
            131070,
        )

        // Emitted between the second and third text, so the four calls stay in this order;
        // reordering them changes what appears between.
        o2_2.b(
            null,
            0.0f,
            0L,
            composer,
            0,
            7,
        )

        TextKit.text(
            I_2.O(2132018470, composer),
            null,
            deviceType,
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
            384,
            4090,
        )
    }
}
