/*
 * Supplies the body of one navigation route. It hands SocialUi.socialScaffold a NavActionHandler
 * of kind 0, whose invoke pops the back stack, as its only callback.
 */
package app.billing.navigation

import app.contact.SocialUi

/**
 * Composable route content.
 * Delegates to SocialUi.socialScaffold.
 */
internal class MenuScreenContent(
    private val navController: x2.k_2,
) : (x.l, x2.i_2, h0.j_2, Int) -> Unit {
    override fun invoke(
        scope: x.l,
        backStackEntry: x2.i_2,
        composer: h0.j_2,
        changed: Int,
    ) {
        composer.L(-68935896)
        val controllerChanged = composer.p(navController)
        var onNavigate = composer.k()
        // A new handler is built and passed to composer.A only when composer.p(navController) is
        // true or composer.k() returned h0.j_2.a_2.a. Otherwise the value from composer.k() is
        // passed on unchanged.
        if (controllerChanged || onNavigate == h0.j_2.a_2.a) {
            onNavigate = NavActionHandler(navController, 0)
            composer.A(onNavigate)
        }
        composer.z()
        SocialUi.socialScaffold(onNavigate as () -> Unit, composer, 0)
    }
}
