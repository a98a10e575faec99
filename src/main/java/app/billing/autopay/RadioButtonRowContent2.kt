/*
 * Composes one row for a reminder timing: a fixed label with weight 1 and fill, then a second text
 * chosen by the Reminder.Timing held in content. Items are spaced by the small spacing and the row
 * has a medium end padding, both from Spacing.current. Today shows a single string, while InDays
 * shows a plural string built from its day count.
 */
package app.billing.autopay

import android.content.res.Resources
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import d0.A2_2
import d0.X5_2
import java.util.Arrays
import kotlin.NoWhenBranchMatchedException
import models.Reminder
import spacing.Spacing
import typography.TextStyles

class RadioButtonRowContent2(val content: Reminder.Timing) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerParam: Any?, changed: Any?): Any? {
        val rowScope = scope as G.q0_2
        val composer = composerParam as h0.j_2
        val flags = (changed as Number).toInt()
        // The body runs unless the masked flags equal 16 and composer.C() is true. For example,
        // changed 16 with C() true goes to composer.g(), while changed 17 masks to 17 and always
        // composes.
        if (((flags and 17) != 16) || !composer.C()) {
            val padding = androidx.compose.foundation.layout.e_2.j(t0.i_2.a_2.a, 0f, 0f, Spacing.current(composer).medium, 0f, 11)
            val Vertical = t0.c_2.a_2.k
            val n = G.f_2.a
            val arrangement = G.f_2.g(Spacing.current(composer).small)
            val measurePolicy = G.n0_2.a(arrangement, Vertical, composer, 48)
            val compositeKeyHash = composer.j().hashCode()
            val localMap = composer.s()
            val modifier = t0.h_2.c(composer, padding)
            val constructor = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                h0.l0_2.b()
            }
            composer.B()
            if (composer.r()) {
                composer.M(constructor)
            } else {
                composer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
            val block = T0.g_2.a_2.g
            if (composer.r() || composer.k() != compositeKeyHash) {
                B0.f_2.h(compositeKeyHash, composer, compositeKeyHash, block)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier)
            if (!(1.0f > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            X5_2.b(A.I_2.O(2132017569, composer), element, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
            val content_ = content
            val text = when (content_) {
                Reminder.Timing.Today -> A.E0_2.h(composer, -1708759447, 2132017556, composer)
                is Reminder.Timing.InDays -> {
                    composer.L(-1708754603)
                    val ContentDescriptionValue_Amount = arrayOf<Any?>(content_.days)
                    // days is both the quantity that picks the plural form and the single format
                    // argument, so days 1 and days 5 may use different forms, each showing its own
                    // number.
                    val str = (composer.d(AndroidCompositionLocals_androidKt.c_4) as Resources).getQuantityString(
                        2131886081,
                        content_.days,
                        *Arrays.copyOf(ContentDescriptionValue_Amount, 1),
                    )
                    composer.z()
                    str
                }
                else -> {
                    // As in the InDays branch, L is matched by z here before any other Timing
                    // subtype throws NoWhenBranchMatchedException.
                    composer.L(-1708761587)
                    composer.z()
                    throw NoWhenBranchMatchedException()
                }
            }
            X5_2.b(text, null, A2_2.a(composer).f, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.label, composer, 0, 0, 65530)
            composer.I()
        } else {
            composer.g()
        }
        return Unit
    }
}
