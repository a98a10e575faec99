/*
 * Composable content that resolves the view state's error text through the composer and passes it
 * as the first argument to X5_2.b, whose other arguments are fixed values.
 */
package app.landing

import androidx.compose.runtime.Composer
import d0.X5_2

class StatusText(private val state: LandingViewState) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            X5_2.b(state.error.resolve(p1), null, 0L, 0L, null, 0L, null,
            0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
        }
    }
}
