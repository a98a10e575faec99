/*
 * Implements an up-navigation listener that always returns false, so up navigation is reported as
 * not handled. Through Kotlin's FunctionAdapter, equality and hash code are tied to the activity's
 * ALWAYS_FALSE function. Any other listener exposing that same delegate therefore compares equal
 * to this one.
 */
package stopservice

import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener as OpenDrawerCallback
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import kotlin.jvm.internal.FunctionAdapter

class StopServiceCallbackAdapter : OpenDrawerCallback, FunctionAdapter {
    override fun onNavigateUp(): Boolean {
        return false
    }


    override fun equals(other: Any?): Boolean {
        // Equality ignores which instance this is and only compares the other object's delegate
        // with ALWAYS_FALSE.
        return if (other is OpenDrawerCallback && other is FunctionAdapter) StopServiceActivity.AlwaysFalse.ALWAYS_FALSE.equals(other.getFunctionDelegate()) else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return StopServiceActivity.AlwaysFalse.ALWAYS_FALSE
    }

    override fun hashCode(): Int {
        return StopServiceActivity.AlwaysFalse.ALWAYS_FALSE.hashCode()
    }
}
