/*
 * Keeps lambdas as vals of one object, each holding what p0.d_2 returns for its own integer key,
 * the lambda and false, so every read gives back the same value. Most lambdas take composer and
 * changed, some with a leading receiver, and test bits of changed before calling X5_2.b, y2_2.a or
 * Tags.tag with values from A.I_2.O and Z0.b_2.a. paymentMethodSheet and the walletItemSlice vals
 * pass other vals of this object to Tags.tag, reading them when the lambda runs. appScreen alone
 * builds a node step by step and feeds an animation value to u3.k_2.a.
 */
package app.payment

import components.Snackbars
import components.Tags
import d0.S4_2
import d0.X5_2
import d0.y2_2
import dimens.Dimensions
import model.PaymentMethod
import theme.AppColors
import theme.AppTypography
import theme.PrimaryTagStyle
import theme.SecondaryTagStyle

/**
 * Cached composable lambda instances used as slot content.
 *
 * None of them capture outer values, so one instance can be shared.
 */
object ComposableLambdas {

    /**
     * With a receiver, the early exit needs bit 0 of changed clear and bit 4 set. For example,
     * changed 16 gives 16 and 0x11 = 16, so composer.C() is asked and, when true, only
     * composer.g() runs. Changed 17 gives 17, so the body always runs. Every other lambda with a
     * receiver uses this same test, except snackbar and paymentMethodSheet.
     */
    val primaryLoadingButton = p0.d_2(1333574490, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.a(t0.i_2.a_2.a, G.X_2.Min)
            // Unlike the plain text calls, this one passes modifier as the second argument and
            // ends with 48, 384, 126972 rather than 0, 0, 131070.
            X5_2.b(A.I_2.O(2132018272, composer), modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 384, 126972)
        }
    }, false)

    val snackbar = p0.d_2(633834060, { snackbarData: S4_2, composer: h0.j_2, changed: Int ->
        var dirty = changed
        // dirty starts as changed; only when its bits 1 and 2 are both clear does it gain 4
        // (composer.K(snackbarData) true) or 2 (false).
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.K(snackbarData)) 4 else 2
        }
        // The exit needs dirty and 0x13 to equal 18. With changed 16 and K false, dirty is 18 and
        // composer.C() is asked. With K true, dirty is 20, 20 and 0x13 is 16, and the body runs.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.g()
        } else {
            // Only bits 1 to 3 of dirty (mask 0xe) reach Snackbars.snackbar; dirty 20 passes on 4.
            Snackbars.snackbar(snackbarData, null, null, 0L, 0L, 0L, 0L, 0L, composer, dirty and 0xe)
        }
    }, false)

    /**
     * Without a receiver the test uses mask 3: changed 2 or 6 asks composer.C(), while 0, 1 or 3
     * runs the body. The later two-parameter lambdas repeat this test.
     */
    val paymentMethodTagText = p0.d_2(1325454582, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019602, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val paymentMethodTagText2 = p0.d_2(-548538849, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // Passes the same A.I_2.O argument as walletItemTagText2 below, but is a separate val
            // with its own key.
            X5_2.b(A.I_2.O(2132019604, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val paymentMethodTagText3 = p0.d_2(-414951938, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019607, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    // Tags shown for a payment method, each one only when its flag is set.
    val paymentMethodSheet = p0.d_2(778917780, { _: G.s_2, paymentMethod: PaymentMethod, composer: h0.j_2, _: Int ->
        composer.L(1513779940)
        // changed is never read here, so there is no early exit and all three flags are checked on
        // every run.
        if (paymentMethod.primaryTagVisible) {
            // The content argument is another val of this object, read when this line runs; 3072
            // is passed as the last argument to all three tag calls.
            Tags.tag(null, PrimaryTagStyle, paymentMethodTagText, composer, 3072)
        }
        composer.z()
        composer.L(1513789187)
        if (paymentMethod.secondaryTagVisible) {
            Tags.tag(null, SecondaryTagStyle, paymentMethodTagText2, composer, 3072)
        }
        composer.z()
        // Unlike the two checks above, this one has no composer.L and composer.z around it.
        if (paymentMethod.thirdTagVisible) {
            Tags.tag(null, SecondaryTagStyle, paymentMethodTagText3, composer, 3072)
        }
    }, false)

    val tertiaryLoadingButton = p0.d_2(1011054025, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132018273, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val tertiaryPillButton = p0.d_2(-897340318, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132018267, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val textContent = p0.d_2(-96947669, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019140, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val textContent2 = p0.d_2(2066354540, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019139, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val secondaryPillButton = p0.d_2(667668866, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Sized from Dimensions.current(composer).iconSize rather than a fixed number, and the
            // icon's second argument is null, where iconContent passes an A.I_2.O value.
            val modifier = androidx.compose.foundation.layout.f_2.j(t0.i_2.a_2.a, Dimensions.current(composer).iconSize)
            y2_2.a(Z0.b_2.a(2131231334, 6, composer), null, modifier, 0L, composer, 48, 8)
            X5_2.b(A.I_2.O(2132019142, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    // Full-size container holding the looping animation.
    val appScreen = p0.d_2(550714273, { _: G.s_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // The value of compositionResult is read twice: once here for ga.b_2.d and again below
            // for the draw call.
            val compositionResult = u3.E_2.c(u3.s_2(2131951623), composer, 6)
            // Int.MAX_VALUE goes in as the second argument; the returned animationState is what
            // the progress lambda later reads.
            val animationState = ga.b_2.d(compositionResult.value, Int.MAX_VALUE, composer, 952)
            val fillModifier = androidx.compose.foundation.layout.f_2.b
            val measurePolicy = G.k_2.d(t0.c_2.a_2.e, false)
            val compositeKeyHash = composer.j().hashCode()
            val localMap = composer.s()
            val modifier = t0.h_2.c(composer, fillModifier)
            val nodeFactory = T0.g_2.a_2.b_5
            // composer.J() is checked before any node call, and h0.l0_2.b() runs only when it is
            // null.
            if (composer.J() == null) {
                h0.l0_2.b()
            }
            // The node steps run in this order: composer.B(), then composer.M(nodeFactory) when
            // composer.r() is true or composer.t() otherwise, then the Q calls, and composer.I()
            // after the draw call.
            composer.B()
            if (composer.r()) {
                composer.M(nodeFactory)
            } else {
                composer.t()
            }
            // The Q calls pass measurePolicy, localMap and modifier, each paired with its own
            // T0.g_2.a_2 member. modifier is built by t0.h_2.c from the full-size fillModifier.
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
            val setCompositeKeyHash = T0.g_2.a_2.g
            // B0.f_2.h runs when composer.r() is true or when composer.k() differs from the hash
            // taken from composer.j(); with r() false and equal values it is skipped.
            if (composer.r() || composer.k() != compositeKeyHash) {
                B0.f_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier)
            val contentScale = R0.g_2.a_2.a
            val composition = compositionResult.value
            // Between composer.L(391304672) and composer.z(), the lambda from composer.k() is
            // reused. A new one is made and given to composer.A only when K(animationState) is
            // true or k() returned h0.j_2.a_2.a.
            composer.L(391304672)
            val animationStateChanged = composer.K(animationState)
            var progress = composer.k()
            if (animationStateChanged || progress == h0.j_2.a_2.a) {
                // The lambda reads animationState.value each time it is called, so u3.k_2.a sees
                // the current value, not the one at creation.
                progress = { animationState.value }
                composer.A(progress)
            }
            @Suppress("UNCHECKED_CAST")
            val progressProvider = progress as () -> Float
            composer.z()
            u3.k_2.a(composition, progressProvider, null, null, contentScale, composer, 0, 6, 15356)
            composer.I()
        }
    }, false)

    val secondaryLoadingButton = p0.d_2(-1273872115, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019401, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val iconContent = p0.d_2(1390085221, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // iconContent, iconContent2 and iconContent3 pass the same Z0.b_2.a argument and
            // differ only in the A.I_2.O value given second.
            y2_2.a(Z0.b_2.a(2131231336, 6, composer), A.I_2.O(2132018187, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val walletItemTagText = p0.d_2(1307671239, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // Same A.I_2.O argument as paymentMethodTagText3, under a different key.
            X5_2.b(A.I_2.O(2132019607, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val walletItemSlice = p0.d_2(-2063002902, { _: G.s_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // walletItemSlice and walletItemSlice2 differ only in which tag text val they hand to
            // Tags.tag; both use SecondaryTagStyle.
            Tags.tag(null, SecondaryTagStyle, walletItemTagText, composer, 3072)
        }
    }, false)

    val walletItemTagText2 = p0.d_2(-109407106, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019604, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val walletItemSlice2 = p0.d_2(-921915423, { _: G.s_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            Tags.tag(null, SecondaryTagStyle, walletItemTagText2, composer, 3072)
        }
    }, false)

    val iconContent2 = p0.d_2(557997860, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.a(Z0.b_2.a(2131231336, 6, composer), A.I_2.O(2132019596, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val iconContent3 = p0.d_2(695745531, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            y2_2.a(Z0.b_2.a(2131231336, 6, composer), A.I_2.O(2132018188, composer), null, 0L, composer, 0, 12)
        }
    }, false)

    val accordion = p0.d_2(-2101095662, { _: G.o_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Its receiver is G.o_2, and it is the only text call that passes a style,
            // AppTypography.accordionTitle, as thirteenth argument, ending with 65534 instead of
            // 131070.
            X5_2.b(A.I_2.O(2132019164, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.accordionTitle, composer, 0, 0, 65534)
        }
    }, false)

    val textContent3 = p0.d_2(873985299, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019172, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val textContent4 = p0.d_2(198928906, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132019173, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val primaryPillButton = p0.d_2(-593257885, { _: G.q0_2, composer: h0.j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132018264, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    val iconContent4 = p0.d_2(-2021904828, { composer: h0.j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.j(t0.i_2.a_2.a, 24f)
            // Fixed 24f size and AppColors.iconTint where the other icon calls pass 0L; its
            // trailing 432, 0 differ as well.
            y2_2.a(Z0.b_2.a(2131231416, 6, composer), null, modifier, AppColors.iconTint, composer, 432, 0)
        }
    }, false)
}
