/*
 * Supplies the body of one navigation route. It renders TermsScreen.content with a
 * ServiceStatusNavAction of kind 1 and a null second argument, ignoring the route parameters.
 */
package app.billing.navigation

import terms.TermsScreen

/**
 * Composable route content.
 * Delegates to TermsScreen.
 */
internal class SettingsScreenContent(
    private val navController: x2.k_2,
) : (x.l, x2.i_2, h0.j_2, Int) -> Unit {
    override fun invoke(
        scope: x.l,
        backStackEntry: x2.i_2,
        composer: h0.j_2,
        changed: Int,
    ) {
        composer.L(-68926680)
        val controllerChanged = composer.p(navController)
        var onNavigate = composer.k()
        // A ServiceStatusNavAction is built only when composer.p(navController) is true or
        // composer.k() returned h0.j_2.a_2.a. Otherwise the value from composer.k() is reused.
        if (controllerChanged || onNavigate == h0.j_2.a_2.a) {
            onNavigate = ServiceStatusNavAction(navController, 1)
            composer.A(onNavigate)
        }
        composer.z()
        TermsScreen.content(onNavigate as () -> Unit, null, composer, 0)
    }
}
