/*
 * Declares one suspending fling step that starts from an offset and a velocity and yields a
 * FlingResult.
 */
package app.snapfling

import C.L0_2
import y.s_2

public interface FlingApproach<T, V : s_2> {

    suspend fun approach(
        scope: L0_2.a,
        initialOffset: Float,
        initialVelocity: Float,
        onUpdate: FlingCallbacks
    ): FlingResult<T, V>
}
