/*
 * Returns d0.Q_2.d(composer), bracketed by composer.L and composer.z; the flags are read but not
 * used.
 */
package app.payment

object ThemeValueProvider : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as h0.j_2
        (p2 as Number).toInt()
        composer.L(1724971746)
        val insets = d0.Q_2.d(composer)
        composer.z()
        return insets
    }
}
