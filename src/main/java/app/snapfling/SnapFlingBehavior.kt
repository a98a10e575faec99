/*
 * Runs a fling by executing a SnapFlingBlock under scrollPriority and then calling block(0f);
 * performFling turns the returned FlingResult into a Float. tryApproach chooses between two
 * FlingApproach implementations by comparing the value the scroller returns for this velocity with
 * the offset. Equality and hashing use the three constructor values.
 */
package app.snapfling

import C.L0_2
import C.a1_2
import C.b1_2
import D8.C_2
import androidx.compose.foundation.gestures.a_2
import com.google.android.gms.internal.measurement.Y1_2
import y.f0_2
import y.n_2
import y.o_2
import y.u0_2
import y.z_2

public class SnapFlingBehavior(
    @JvmField val density: C_2,
    @JvmField val scroller: z_2,
    @JvmField val decayAnimation: f0_2,
) : a1_2
{
    @JvmField val scrollPriority: a_2.a = a_2.c

    override suspend fun performFling(
        scrollScope: L0_2.a,
        initialVelocity: Float,
        block: b1_2
    ) : Float
    {
        val result = fling(scrollScope, initialVelocity, block)
        // A non-zero result velocity returns the state's b() as a Float.
        return if (result.velocity != 0f)
        {
            (result.state.b() as Number).toFloat()
        }
        else
        {
            0f// Remaining velocity is zero.
        }
    }

    suspend fun tryApproach(
        scope: L0_2.a,
        offset: Float,
        velocity: Float,
        onUpdate: FlingCallbacks,
    ): n_2<*, *>
    {
        // With a zero offset or velocity, the comparison is skipped and a state is built directly
        // from the inputs.
        if (Math.abs(offset) == 0f || Math.abs(velocity) == 0f)
	        return u0_2.a(offset, velocity, 28)
	    // This value, from start 0 and this velocity, is compared with the offset: if it returns
	    // 300, an offset of 200 picks FlingHandler and an offset of 500 picks the decayAnimation
	    // branch.
	    val approach = scroller.a().b(
		    o_2(0.0f),
		    o_2(velocity),
	    ) as o_2

	    // The decay spec is used when its target from zero reaches the offset.
	    val approach1: FlingApproach<*, *> = if (Math.abs(approach.a) >= Math.abs(offset))
		    FlingHandler(0, scroller)
	    else
		    A6.n_2(decayAnimation)
	    // Only the state is returned; the result's velocity is dropped.
	    return approach1.approach(scope, offset, velocity, onUpdate).state
    }

	// Runs the fling block in scrollPriority's context, then reports that no offset remains.
	suspend fun fling(
		measurer: L0_2.a,
		initialVelocity: Float,
		block: b1_2
	): FlingResult<*, *>
	{
		val result = Y1_2.x(scrollPriority, SnapFlingBlock(this, initialVelocity, block, measurer, null)) as FlingResult<*, *>
		// Runs only if the block above returns normally.
		block.invoke(0f)
		return result
	}

	// scrollPriority is left out of the comparison; it is always a_2.c.
	override fun equals(other: Any?): Boolean
    {
        return if (other is SnapFlingBehavior)
        {
            other.decayAnimation == decayAnimation
                    && other.scroller == scroller
                    && other.density == density
        }
        else
        {
            false
        }
    }

    override fun hashCode(): Int
    {
        // Uses the same three fields as equals, so equal objects hash alike.
        var result = decayAnimation.hashCode()
        result = 31 * result + scroller.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }
}
