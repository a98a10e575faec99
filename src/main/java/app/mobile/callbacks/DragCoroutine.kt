/*
 * Runs the drag handler with a kind-0 MultiLambda built from the receiver and drag state.
 */
package app.mobile.callbacks

import C.I_2
import C.P0_2
import C.m0_2

suspend fun DragCoroutine(receiver: m0_2, dragHandler: I_2.a, dragState: P0_2): Unit {
    val wrapper = MultiLambda(receiver, 0, dragState)
    dragHandler.invoke(wrapper)
}
