/*
 * Two-mode callback whose constructor decides which branch invoke runs. Mode 0 tracks an offset
 * across calls and draws with the accumulated x, and mode 1 composes ContactScreen.
 */
package app.mobile.callbacks

import C.J_2
import C.q_2
import app.ui.contact.ContactScreen
import app.contact.ContactScreenState

class DualAction : Function2<Any?, Any?, Any?> {
    val kind: Int
    val owner: Any
    val offsetRef: Any
    val drawer: Any

    /**
     * Draw mode, in which offsetRef keeps the previous offset between invocations.
     */
    constructor(owner: J_2, offsetRef: kotlin.jvm.internal.x_2, drawer: O0.d_2) {
        this.kind = 0
        this.owner = owner
        this.offsetRef = offsetRef
        this.drawer = drawer
    }

    /**
     * Compose mode, in which owner and offsetRef become ContactScreen's two function arguments.
     */
    constructor(owner: Function0<*>, offsetRef: Function0<*>, drawer: ContactScreenState, i: Int) {
        this.kind = 1
        this.owner = owner
        this.offsetRef = offsetRef
        this.drawer = drawer
    }

    override fun invoke(canvas: Any?, positions: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = canvas as N0.t_2
                val dragAmount = positions as z0.b_2

                val self = owner as J_2
                val currentOffset = T0.k_2.e(self).h(0L)
                // Only when the freshly read offset differs from the stored one is the z0.b_2.f of
                // the two folded into self.x through z0.b_2.g, so repeated calls at an unchanged
                // offset leave x as it is.
                if (!(z0.b_2.b(currentOffset, (offsetRef as kotlin.jvm.internal.x_2).a))) {
                    val delta =
                        z0.b_2.f(currentOffset, (offsetRef as kotlin.jvm.internal.x_2).a)
                    self.x = z0.b_2.g(self.x, delta)
                }
                (offsetRef as kotlin.jvm.internal.x_2).a = currentOffset

                val x = self.x
                O3.f_2.b(this.drawer as O0.d_2, drawScope, x)
                // Skipped when u is null, after drawing has already happened.
                self.u?.h(q_2.b_2(dragAmount.a))
                return Unit
            }
            else -> {
                val composer = canvas as h0.j_2
                val surfaceCompose = ga.b_2.i(1)
                ContactScreen(
                    owner as Function0<*>,
                    offsetRef as Function0<Unit>,
                    this.drawer as ContactScreenState,
                    composer,
                    surfaceCompose
                )
                return Unit
            }
        }
    }
}
