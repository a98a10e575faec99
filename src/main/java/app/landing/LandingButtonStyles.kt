package app.landing

import A.I_2
import G.q0_2
import d0.X5_2

// Slot contents for the landing screen buttons
object LandingButtonStyles {
    /**
     * Each constant pairs a fixed integer with one content object plus false. All eight integers
     * differ.
     */
    public val TextButtonLabel: p0.d_2 =
        p0.d_2(-1141799896, TextButtonContent, false)
    public val DefaultLabel: p0.d_2 =
        p0.d_2(-2126811391, DefaultContent, false)
    public val OutlinedTextButton: p0.d_2 =
        p0.d_2(1482842065, OutlinedTextButtonContent, false)
    public val SecondaryTextButton: p0.d_2 =
        p0.d_2(-1690703548, SecondaryTextButtonContent, false)
    public val DefaultContentAlt: p0.d_2 =
        p0.d_2(1100623307, DefaultContentAlt_1, false)
    public val PrimaryLoadingButton: p0.d_2 =
        p0.d_2(-262235543, PrimaryLoadingButtonContent, false)
    public val SecondaryPillButton: p0.d_2 =
        p0.d_2(-790737076, SecondaryPillButtonContent, false)
    public val TertiaryPillButton: p0.d_2 =
        p0.d_2(655126840, TertiaryPillButtonContent, false)

    /**
     * The three-argument form takes a scope, so its skip test masks changed with 0x11 and compares
     * against 16.
     */
    object TextButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            // Skip when nothing changed
            if ((changed and 0x11) == 16 && composer.C()) {
                // This runs in place of drawing only when the mask matches and C() is true.
                composer.g()
            } else {
                // Only the string resource and the composer vary here. The other arguments pass as
                // shown.
                X5_2.b(I_2.O(2132018130, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
        }
    }

    /**
     * There is no scope parameter here, so the mask is 3 and the match value is 2.
     */
    object DefaultContent : Function2<h0.j_2, Int, Unit> {
        override fun invoke(composer: h0.j_2, changed: Int) {
            if ((changed and 3) == 2 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(I_2.O(2132018192, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
        }
    }

    object OutlinedTextButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(I_2.O(2132018268, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
        }
    }

    object SecondaryTextButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                // This shows the same string resource as OutlinedTextButtonContent.
                X5_2.b(I_2.O(2132018268, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
        }
    }

    object DefaultContentAlt_1 : Function2<h0.j_2, Int, Unit> {
        override fun invoke(composer: h0.j_2, changed: Int) {
            if ((changed and 3) == 2 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(I_2.O(2132019393, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
        }
    }

    object PrimaryLoadingButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                // Unlike the plain labels, this one passes p1.h_2(3) and uses 130558 in place of
                // 131070.
                X5_2.b(I_2.O(2132018362, composer), null, 0L, 0L, null, 0L, p1.h_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                    130558)
            }
        }
    }

    object SecondaryPillButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(I_2.O(2132018361, composer), null, 0L, 0L, null, 0L, p1.h_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                    130558)
            }
        }
    }

    object TertiaryPillButtonContent : Function3<q0_2, h0.j_2, Int, Unit> {
        override fun invoke(scope: q0_2, composer: h0.j_2, changed: Int) {
            if ((changed and 0x11) == 16 && composer.C()) {
                composer.g()
            } else {
                X5_2.b(I_2.O(2132018363, composer), null, 0L, 0L, null, 0L, p1.h_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                    130558)
            }
        }
    }
}
