/*
 * Holds the pieces of one Compose screen as lambdas wrapped by d_2. screenLambda is the main body:
 * it opens a header node holding an image, a title, an upper-cased label, a divider and an inner
 * node, and that inner node holds a body text and three featureflagHolder calls fed by the icon,
 * text, title and column lambdas above it. ActionButtonContent shares footerLambda. Each lambda
 * first tests bits of changed and, when composer.C() is true, calls composer.g() instead of its
 * body. Every node is built in one order: a null check on composer.J(), composer.B(), then M or t,
 * the Q settings, an optional B0.f_2.h, the modifier, the children and composer.I().
 */
package app.draratix.ui

import A.I_2
import A0.L_2
import G.p_2
import G.q0_2
import G.s_2
import androidx.compose.foundation.layout.e_2
import app.ui.dimens.currentDensity
import app.ui.theme.TypographyScale
import d0.X5_2
import d0.o2_2
import d0.u0_2
import d0.v0_2
import d0.y2_2
import app.compose.runtime.j_2
import app.compose.runtime.l0_2
import p0.d_2
import t0.i_2
import java.util.Locale

object DraratixScreenContent {
    /**
     * Takes a row scope that it never reads. Unlike the text lambdas below, it passes a null style
     * and the mask 0x1FFFE.
     */
    val footerLambda = d_2(-1456372775, { rowScope: q0_2, composer: j_2, changed: Int ->
        val isContent = (changed and 0x11) == 16

        // isContent holds when bit 4 of changed is set and bit 0 is clear: 16 qualifies, 17 and 0
        // do not, and only then is composer.C() consulted.
        if (isContent && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                I_2.O(0x7F140852, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                0x1FFFE
            )
        }
    }, false)
    /**
     * The three icon lambdas differ only in the id passed to Z0.b_2.a. Each builds its modifier
     * from f_2.j with 34 and takes its fourth argument from composer.d(v0_2.a_5).
     */
    val firstIconLambda = d_2(-1665108980, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val iconModifier = androidx.compose.foundation.layout.f_2.j(i_2.a_2.a, 34)
            // The as cast fails at runtime if composer.d(v0_2.a_5) yields anything but a u0_2.
            y2_2.a(
                Z0.b_2.a(0x7F0802C7, 6, composer),
                null,
                iconModifier,
                (composer.d(v0_2.a_5) as u0_2).a,
                composer,
                432,
                0
            )
        }
    }, false)
    /**
     * The three text lambdas differ only in the id given to I_2.O. All of them use
     * TypographyScale.itemTitle and the mask 65534.
     */
    val firstTextLambda = d_2(-761893141, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                I_2.O(0x7F140954, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.itemTitle,
                composer,
                0,
                0,
                65534
            )
        }
    }, false)
    val secondIconLambda = d_2(1209378499, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val iconModifier = androidx.compose.foundation.layout.f_2.j(i_2.a_2.a, 34)
            y2_2.a(
                Z0.b_2.a(0x7F0802E8, 6, composer),
                null,
                iconModifier,
                (composer.d(v0_2.a_5) as u0_2).a,
                composer,
                432,
                0
            )
        }
    }, false)
    val secondTextLambda = d_2(1616405986, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                I_2.O(0x7F1404AE, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.itemTitle,
                composer,
                0,
                0,
                65534
            )
        }
    }, false)
    /**
     * Wraps two body-style texts in one node. The node's arrangement comes from G.f_2.g applied to
     * the itemSpacing of currentDensity(composer).
     */
    val titleLambda = d_2(2023433473, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val rowLayout = G.f_2.g(currentDensity(composer).itemSpacing)
            val columnModifier = i_2.a_2.a
            val rowStyle = p_2.a(
                rowLayout,
                t0.c_2.a_2.m,
                composer,
                0
            )
            // Long.hashCode folds composer.j() into an Int as the low word xor the high word; for
            // example, 0x1_0000_0002 gives 3.
            val rowHash = java.lang.Long.hashCode(composer.j())
            val rowState = composer.s()
            val modifier = t0.h_2.c(composer, columnModifier)

            val setNode = T0.g_2.a_2.b_5

            // The throw after l0_2.b() ends the lambda, so nothing below runs when composer.J() is
            // null.
            if (composer.J() == null) {
                l0_2.b()
                throw NullPointerException()
            }
            // This composer.B() is balanced by the composer.I() at the end of the lambda, and both
            // texts are emitted between them.
            composer.B()
            // composer.r() picks between handing the factory T0.g_2.a_2.b_5 to composer.M and
            // calling composer.t(). A true r() also forces the B0.f_2.h call below.
            if (composer.r()) {
                composer.M(setNode)
            } else {
                composer.t()
            }

            L_2.Q(T0.g_2.a_2.f, composer, rowStyle)
            L_2.Q(T0.g_2.a_2.e_4, composer, rowState)

            val setContent = T0.g_2.a_2.g
            // B0.f_2.h is skipped only when composer.r() is false and the value from composer.k()
            // already equals rowHash.
            if (composer.r() || composer.k() != rowHash) {
                B0.f_2.h(rowHash, composer, rowHash, setContent)
            }

            // The modifier is set after the hash step, the same order used by every node in this
            // object.
            L_2.Q(T0.g_2.a_2.d_4, composer, modifier)

            X5_2.b(
                I_2.O(0x7F1405B5, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.body,
                composer,
                0,
                0,
                65534
            )
            X5_2.b(
                I_2.O(0x7F1400BD, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.body,
                composer,
                0,
                0,
                65534
            )
            composer.I()
        }
    }, false)
    val thirdIconLambda = d_2(-1503236732, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val iconModifier = androidx.compose.foundation.layout.f_2.j(i_2.a_2.a, 34)
            y2_2.a(
                Z0.b_2.a(0x7F0802CB, 6, composer),
                null,
                iconModifier,
                (composer.d(v0_2.a_5) as u0_2).a,
                composer,
                432,
                0
            )
        }
    }, false)
    val thirdTextLambda = d_2(-1096209245, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                I_2.O(0x7F140243, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.itemTitle,
                composer,
                0,
                0,
                65534
            )
        }
    }, false)
    /**
     * Repeats the node setup of titleLambda step for step, with one body text instead of two.
     */
    val columnLambda = d_2(-689181758, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            val rowLayout = G.f_2.g(currentDensity(composer).itemSpacing)
            val columnModifier = i_2.a_2.a
            val rowStyle = p_2.a(
                rowLayout,
                t0.c_2.a_2.m,
                composer,
                0
            )
            val rowHash = java.lang.Long.hashCode(composer.j())
            val rowState = composer.s()
            val modifier = t0.h_2.c(composer, columnModifier)

            val setNode = T0.g_2.a_2.b_5

            if (composer.J() == null) {
                l0_2.b()
                throw NullPointerException()
            }

            composer.B()
            if (composer.r()) {
                composer.M(setNode)
            } else {
                composer.t()
            }

            L_2.Q(T0.g_2.a_2.f, composer, rowStyle)
            L_2.Q(T0.g_2.a_2.e_4, composer, rowState)

            val setContent = T0.g_2.a_2.g
            if (composer.r() || composer.k() != rowHash) {
                B0.f_2.h(rowHash, composer, rowHash, setContent)
            }

            L_2.Q(T0.g_2.a_2.d_4, composer, modifier)

            X5_2.b(
                I_2.O(0x7F1400B8, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.body,
                composer,
                0,
                0,
                65534
            )
            composer.I()
        }
    }, false)
    /**
     * Ignores its column scope and uses the same bit 4 and bit 0 test as footerLambda.
     */
    val screenLambda = d_2(-438927520, { columnScope: s_2, composer: j_2, changed: Int ->
        val isContent = (changed and 0x11) == 16

        if (isContent && composer.C()) {
            composer.g()
        } else {
            val screenModifier = i_2.a_2.a
            // headerModifier comes from e_2.f with contentPadding. This p_2.a call gets G.f_2.c,
            // the alignment t0.c_2.a_2.n and flags 48, not a spacing-based arrangement.
            val headerModifier = e_2.f(screenModifier, currentDensity(composer).contentPadding)
            val headerAlignment = t0.c_2.a_2.n
            val rowStyle = p_2.a(
                G.f_2.c,
                headerAlignment,
                composer,
                48
            )
            val rowHash = java.lang.Long.hashCode(composer.j())
            val rowState = composer.s()
            val headerContentModifier = t0.h_2.c(composer, headerModifier)

            val layoutNodeFactory = T0.g_2.a_2.b_5

            // Emit the header column node, then apply its measure policy, locals and modifier
            if (composer.J() == null) {
                l0_2.b()
                throw NullPointerException()
            }
            // This composer.B() is closed only by the last composer.I(), so the icon, texts,
            // divider and inner node are all emitted inside the header node.
            composer.B()
            if (composer.r()) {
                composer.M(layoutNodeFactory)
            } else {
                composer.t()
            }

            L_2.Q(T0.g_2.a_2.f, composer, rowStyle)
            L_2.Q(T0.g_2.a_2.e_4, composer, rowState)

            val setContent = T0.g_2.a_2.g
            if (composer.r() || composer.k() != rowHash) {
                B0.f_2.h(rowHash, composer, rowHash, setContent)
            }

            L_2.Q(T0.g_2.a_2.d_4, composer, headerContentModifier)

            // The icon, the status text and the divider each get an e_2 modifier with one density
            // value: imagePadding for the icon and contentPadding for the other two.
            val headerIconModifier = e_2.h(screenModifier, 0f, currentDensity(composer).imagePadding, 1)
            A.l0_2.a(
                Z0.b_2.a(0x7F0802CD, 6, composer),
                null,
                headerIconModifier,
                null, null, 0f, composer, 48, 120
            )

            val headerStatusModifier = e_2.j(screenModifier, 0f, 0f, 0f, currentDensity(composer).contentPadding, 7)
            // 65532 differs from the 65534 used elsewhere only in bit 1, and this is the only text
            // call that passes a modifier as its second argument.
            X5_2.b(
                I_2.O(0x7F14085C, composer),
                headerStatusModifier,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.title,
                composer,
                0,
                0,
                65532
            )

            // Locale.ROOT keeps the upper-casing independent of the default locale; under a
            // Turkish locale, for example, i would become İ.
            val updatedLabel = I_2.O(0x7F140903, composer).uppercase(Locale.ROOT)
            X5_2.b(
                updatedLabel,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.body,
                composer,
                0,
                0,
                65534
            )

            val dividerModifier = e_2.h(screenModifier, 0f, currentDensity(composer).contentPadding, 1)
            o2_2.b(dividerModifier, 0f, 0L, composer, 0, 6)

            // The inner node takes its modifier from f_2.a and its arrangement from
            // contentPadding, and reuses layoutNodeFactory and setContent from the header.
            val outageColumnModifier = androidx.compose.foundation.layout.f_2.a
            val columnLayout = G.f_2.g(currentDensity(composer).contentPadding)
            val columnStyle = p_2.a(
                columnLayout,
                t0.c_2.a_2.m,
                composer,
                0
            )
            val columnHash = java.lang.Long.hashCode(composer.j())
            val columnState = composer.s()
            val columnContentModifier = t0.h_2.c(composer, outageColumnModifier)

            if (composer.J() == null) {
                l0_2.b()
                throw NullPointerException()
            }
            composer.B()
            if (composer.r()) {
                composer.M(layoutNodeFactory)
            } else {
                composer.t()
            }

            L_2.Q(T0.g_2.a_2.f, composer, columnStyle)
            L_2.Q(T0.g_2.a_2.e_4, composer, columnState)

            if (composer.r() || composer.k() != columnHash) {
                B0.f_2.h(columnHash, composer, columnHash, setContent)
            }

            L_2.Q(T0.g_2.a_2.d_4, composer, columnContentModifier)

            X5_2.b(
                I_2.O(0x7F1409BB, composer),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TypographyScale.body,
                composer,
                0,
                0,
                65534
            )

            // Each featureflagHolder call gets an icon lambda and a text lambda. The first passes
            // null fourth with 432 and 9; the others pass a lambda with 3504 and 1. 9 sets bits 0
            // and 3 and 1 sets bit 0, matching the null arguments, and 3504 is 432 plus bits 10
            // and 11.
            featureflagHolder(
                null,
                firstIconLambda,
                firstTextLambda,
                null,
                composer,
                432,
                9
            )

            featureflagHolder(
                null,
                secondIconLambda,
                secondTextLambda,
                titleLambda,
                composer,
                3504,
                1
            )

            featureflagHolder(
                null,
                thirdIconLambda,
                thirdTextLambda,
                columnLambda,
                composer,
                3504,
                1
            )

            // The first I() closes the inner node and the second closes the header node.
            composer.I()
            composer.I()
        }
    }, false)
    /**
     * In either branch nothing is emitted; only the skip check runs.
     */
    val emptyLambda = d_2(-1258676812, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) composer.g()
    }, false)
}
