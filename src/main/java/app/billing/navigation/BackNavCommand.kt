/*
 * Runs one of four navigation actions against a NavController, chosen by the actionIndex fixed at
 * construction, so a single class can serve as several no-argument callbacks.
 */
package app.billing.navigation

import androidx.navigation.NavController
import app.routing.RouteIds

class BackNavCommand(
    val navController: NavController,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Indices 1 and 2 both just pop the back stack. Any index other than 0, 1 or 2, including
        // negatives, falls to the registration-landing pop.
        when (actionIndex) {
            0 -> {
                navController.navigate(Screen.Budget)
                return
            }
            1 -> {
                navController.popBackStack()
                return
            }
            2 -> {
                navController.popBackStack()
                return
            }
            else -> {
                // Pop back to the registration landing destination, including it
                val routeId = RouteIds.idOf(Screen.RegistrationLanding.serializer())
                val graph = navController.graph
                // The route is looked up in the graph first. If the destination is missing, an
                // IllegalArgumentException names the route class and the graph.
                if (NavController.findDestination(routeId, graph, true) == null) {
                    val s =
                        "Destination with route " + Screen.RegistrationLanding::class.simpleName + " cannot be found in navigation graph " + graph
                    throw IllegalArgumentException(s.toString())
                }
                navController.popBackStack(routeId, true)
                return
            }
        }
    }
}
