/*
 * Runs one of five navigation actions against a NavController, picked by the actionIndex given at
 * construction, so one class backs several no-argument callbacks.
 */
package app.billing.navigation

import androidx.navigation.NavController
import app.feature.AnalyticsEvent
import app.analytics.EventTracker
import app.common.PopUpToBuilder
import app.config.ConfigStore
import app.routing.RouteIds

class ScreenNavCommand(
    val navController: NavController,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                // The analytics event is tracked before navigating, so it is recorded even if
                // navigate throws.
                EventTracker.trackEvent(AnalyticsEvent.launch_autopay)
                navController.navigate(Screen.AutoPay)
                return
            }
            1 -> {
                navController.navigate(Screen.NotificationPreferences(3))
                return
            }
            2 -> {
                navController.popBackStack()
                return
            }
            3 -> {
                // Pop back to the registration landing destination, including it
                val routeId = RouteIds.idOf(Screen.RegistrationLanding.serializer())
                val graph = navController.graph
                // The route is checked in the graph first. A missing registration landing fails
                // with an IllegalArgumentException naming the route class and the graph.
                if (NavController.findDestination(routeId, graph, true) == null) {
                    val s =
                        "Destination with route " + Screen.RegistrationLanding::class.simpleName + " cannot be found in navigation graph " + graph
                    throw IllegalArgumentException(s.toString())
                }
                navController.popBackStack(routeId, true)
                return
            }
            else -> {
                // Any index of 4 or more, or any negative index, lands here. It navigates to
                // Landing with argument 0, using options built from a PopUpToBuilder.
                val landing = Screen.Landing(0)
                val options = ConfigStore.buildOptions(PopUpToBuilder(12))
                navController.navigate(landing, options)
                return
            }
        }
    }
}
