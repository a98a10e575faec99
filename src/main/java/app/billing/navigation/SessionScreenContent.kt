/*
 * Supplies the body of one navigation route. It renders SessionSection with an OutageNavAction of
 * kind 0 as its only callback, and uses none of scope, backStackEntry or changed.
 */
package app.billing.navigation

import app.session.SessionSection

/**
 * Composable route content.
 * Delegates to SessionSection.
 */
internal class SessionScreenContent(
    private val navController: x2.k_2,
) : (x.l, x2.i_2, h0.j_2, Int) -> Unit {
    override fun invoke(
        scope: x.l,
        backStackEntry: x2.i_2,
        composer: h0.j_2,
        changed: Int,
    ) {
        composer.L(-1474197017)
        val controllerChanged = composer.p(navController)
        var onNavigate = composer.k()
        // OutageNavAction is rebuilt only when composer.p(navController) is true or composer.k()
        // gave h0.j_2.a_2.a. In that case the new instance goes to composer.A before being passed
        // on.
        if (controllerChanged || onNavigate == h0.j_2.a_2.a) {
            onNavigate = OutageNavAction(navController, 0)
            composer.A(onNavigate)
        }
        composer.z()
        SessionSection(onNavigate as () -> Unit, composer, 0)
    }
}
