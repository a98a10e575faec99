/*
 * One lifecycle observer serves two targets, chosen by eventType. With 0, target is a
 * SavedStateRestarter that is enabled on start and disabled on stop. With any other value, target
 * is a NavController that receives the event's target state; once a graph is set, each back-stack
 * entry receives it too and is updated. target must match eventType, or the cast throws.
 */
package app.lifecycle.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.core.NavController

class LifecycleEventAdapter constructor(
    val eventType: Int,
    val target: Any
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (eventType) {
            0 -> {
                val restarter = target as SavedStateRestarter
                if (event === Lifecycle.Event.ON_START) {
                    restarter.isEnabled = true
                } else if (event === Lifecycle.Event.ON_STOP) {
                    restarter.isEnabled = false
                }
            }
            else -> {
                val navController = target as NavController
                navController.hostLifecycleState = event.targetState

                if (navController.graph != null) {
                    for (entry in navController.backQueue) {
                        entry.hostLifecycleState = event.targetState
                        entry.updateState()
                    }
                }
            }
        }
    }
}
