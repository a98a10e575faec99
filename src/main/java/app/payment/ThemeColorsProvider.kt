/*
 * Returns d0.Q_2.d(composer) as a G.c0_2, called between composer.L(-440390219) and composer.z().
 */
package app.payment

object ThemeColorsProvider : (h0.j_2, Int) -> G.c0_2 {
    override fun invoke(composer: h0.j_2, changed: Int): G.c0_2 {
        composer.L(-440390219)
        val result = d0.Q_2.d(composer)
        composer.z()
        return result
    }
}
