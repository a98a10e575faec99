package app.bridge

/**
 * Invokes the wrapped content in a column scope.
 */
class IconContentLambda(
    val icon: p0.d_2
) : (h0.j_2, Int) -> Unit {

    override fun invoke(composer: h0.j_2, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // Passes 0, so none of the caller's change bits reach the icon.
            icon.invoke(G.t_2.a, composer, 0)
        }
    }
}
