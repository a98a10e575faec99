/*
 * A single Function1 that picks one of six unrelated actions by kind, casting first, second and
 * the argument to whatever that branch expects. Kind 0 keeps a running float in first and forwards
 * each new value to second. Kind 1 places a list of placeables, kind 2 delegates to
 * ScreenTracking, and kind 3 records a shutdown cause under a lock. Kind 4 adds two named
 * descriptors, and any other kind launches RegistrationWebviewActivity. A caller must pair kind
 * with values of the matching types, or a cast throws ClassCastException.
 */
package app.snapfling

import C.b1_2
import O.v0_2
import android.content.Context
import android.content.Intent
import androidx.compose.ui.layout.y_2
import com.draratix.mobile.ui.unauthenticated.registration.webview.RegistrationWebviewActivity
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.core.screen.ScreenTracking
import app.compose.runtime.I0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

public class FlingCallbacks(@JvmField val first : Any?, @JvmField val kind : Int, @JvmField val second : Any?) : Function1<Any?, Any?>
{
	override fun invoke(p1 : Any?) : Any?
	{
		when (kind)
		{
			0 ->
			{
				val offsetFromInitial = p1 as Float
				// Subtracts the update from the running value and stores the difference, so the
				// next call starts from it: a running value of 10 and an update of 3 give 7.
				val absoluteOffset : Float = (first as Ref.FloatRef).element - offsetFromInitial
				(first as Ref.FloatRef).element = absoluteOffset
				(second as b1_2).invoke(absoluteOffset)
				return Unit
			}
			1 ->
			{
				val placementScope = p1 as y_2.a_2
				val condition = (second as v0_2).a
				// When f returns null, nothing is placed.
				val placements = O.A_2.f(first as List<*>, condition)
				if (placements != null)
				{
					for (index in 0 until placements.size)
					{
						val entry = placements[index] as w9.k_2
						val placeable = entry.a as y_2
						val position = entry.b as K9.a_2?
						y_2.a_2.v(placementScope, placeable, if (position != null) (position.a() as q1.j_2).a else 0L)
					}
				}
				return Unit
			}
			2 ->
			{
				return ScreenTracking.a(first as ScreenTracking, second as Screen, p1 as Throwable?)
			}
			3 ->
			{
				val thisRef = first as I0_2
				var originalException = second as Throwable?
				val throwable = p1 as Throwable?
				synchronized(thisRef.b)
				{
					// Both are passed to L0.c_2.d only when both exist and the new throwable is
					// not a CancellationException.
					if (originalException != null && throwable != null && throwable !is CancellationException)
					{
						L0.c_2.d(originalException!!, throwable)
					}
					// The stored value is replaced even when originalException is null.
					thisRef.d = originalException
					thisRef.t.h(null, I0_2.d_2.ShutDown)
				}
				return Unit
			}
			4 ->
			{
				val name = p1 as qa.a_2
				name.a("key", (first as oa.b_2<*>).descriptor)
				name.a("value", (second as oa.b_2<*>).descriptor)
				return Unit
			}
			else ->
			{
				// A null info still launches the activity, with every extra set to null.
				val info = p1 as e4.a_2?
				val intent = Intent(second as Context, RegistrationWebviewActivity::class.java)
					.putExtra("CUSTOMER_NUMBER", info?.b)
					.putExtra("PROFILE_TYPE", info?.f)
					.putExtra("CUSTOMER_NAME", info?.h)
					.putExtra("EBILL_ELIGIBLE", info?.i)
				(first as f.k_2).a(intent)
				return Unit
			}
		}
	}
}
