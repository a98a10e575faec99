package app.bridge

import app.common.WrappedContentLambda
import app.ui.theme.TypographyScale

/**
 * Wrapper for surface content lambdas.
 */
class SurfaceContentLambda(
    val color: Long,
    val content: (h0.j_2, Int) -> Unit
) : (h0.j_2, Int) -> Unit {

    override fun invoke(composer: h0.j_2, changed: Int) {
        // This skips only when the low two bits are 2 and composer.C() holds. Otherwise the text
        // style is rebuilt from color every time.
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // Text style tinted with the surface color
            d0.X5_2.a(
                e1.V_2.a(TypographyScale.surfaceLabel, color, 0L, null, null, 0L, 0L, null, null, 16777214),
                p0.e_2.b(-687552651, WrappedContentLambda(2, content), composer),
                composer,
                48
            )
        }
    }
}
