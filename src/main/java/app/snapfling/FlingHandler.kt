/*
 * Implements several single-method callbacks on one class, and each of them casts target to the
 * type it needs. approach turns the velocity into a starting state at value 0 and runs
 * PerformFling against target as a z_2. h branches on kind, and the insets callback changes an
 * AppBarLayout only when its stored insets differ. target must be set, through the two-argument
 * constructor or directly, before any callback runs.
 */
package app.snapfling

import C.L0_2
import Q1.n0_2
import Q1.y_2
import U6.H2_2
import U6.T2_2
import U6.b0_2
import U6.j1_2
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.util.Objects
import u4.l
import y.s_2
import y.u0_2
import y.z_2

// One object serving several callbacks; what target holds depends on kind and on the caller.
public class FlingHandler(@JvmField val kind : Int) : FlingApproach<Float, s_2>, l, K7.c_2, T2_2, b0_2, y_2
{
	// Null until it is assigned; isUnbound reports exactly that.
	@JvmField var target : Any? = null

	constructor(kind : Int, target : Any?) : this(kind)
	{
		this.target = target
	}

	override fun a(message: String?, timestamp: Int, throwable: IOException?, data: ByteArray?, map: Map<*, *>?)
	{
		val handler = target as H2_2
		handler.L(message, timestamp, throwable, data, map)
	}

	override suspend fun approach(scope: L0_2.a, initialOffset: Float, initialVelocity: Float, onUpdate: FlingCallbacks): FlingResult<Float, s_2>
	{
		// initialOffset is passed on unchanged, while the starting state uses 0f and
		// initialVelocity.
		return PerformFling.approach(scope, initialOffset, u0_2.a(0.0f, initialVelocity, 28), target as z_2, onUpdate)
	}

	val isUnbound: Boolean get() = target == null

	override fun h(task: E6.o_2)
	{
		// Kind 1 stores the task's value into the data source; every other kind treats the task as
		// a success or a failure.
		when (kind)
		{
			1 ->
			{
				val base = task.a as r4.Y_2
				val dataSource = target as D5.f_2
				dataSource.m0 = base
				dataSource.H(974)
			}
			else ->
			{
				val success = task.c()
				val activity = target as o5.d_2
				if (success)
				{
					o5.d_2.J(activity)
				}
				else
				{
					activity.a0(true)
					activity.H(706)
				}
			}
		}
	}

	override fun l(appId: String?, name: String?, extras: Bundle?)
	{
		val service = target as j1_2
		// Only a null or empty appId is logged, stamped with the current time; any other value
		// throws.
		if (appId.isNullOrEmpty())
		{
			service.F("auto", "_err", extras, true, true, System.currentTimeMillis())
		}
		else
		{
			throw IllegalStateException("Unexpected call on client side")
		}
	}

	override fun onApplyWindowInsets(view : View, insets : n0_2) : n0_2
	{
		val target = target as AppBarLayout
		// When fitsSystemWindows is off, the stored insets are cleared to null.
		val newInsets = if (target.getFitsSystemWindows()) insets else null

		// Objects.equals accepts null, so the redraw flag and the relayout change only on a real
		// difference.
		if (!Objects.equals(target.g, newInsets))
		{
			target.g = newInsets
			// willNotDraw stays true unless v is set and the top inset is positive.
			target.setWillNotDraw(!(target.v != null && target.getTopInset() > 0))
			target.requestLayout()
		}

		// The insets are returned unconsumed.
		return insets
	}

	override fun zza_2() : Any
	{
		return J7.l(((target as F.b_2).b as A3.c_2).a as Context)
	}
}
