/*
 * Lays out the maintenance summary as a single layout node. Its measure policy comes from G.p_2.a,
 * with vertical spacing from the density's compact value. Inside it sit the "Section Maintenance"
 * heading in headlineMedium, then X5_2.a with headlineSmall wrapping StatusLabelsContent. The node
 * opens with startReusableNode and closes with endNode; the measure policy, local map, hash and
 * modifier are set on it in between.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import d0.X5_2
import maintenance.MaintenanceOverrides

class MaintenanceSectionContent(val overrides: MaintenanceOverrides) : Function3<G.o_2, Composer, Int, Unit> {
        override fun invoke(scope: G.o_2, composer: Composer, changed: Int) {
            // Skips when bits 0x11 equal 0x10 and the composer is skipping; unlike the sheets, the
            // scope is never compared here.
            if (changed and 0x11 == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val verticalArrangement = G.f_2.g(currentDensity(composer).compact)
            val modifier = Modifier
            val horizontalAlignment = t0.c_2.a_2.m
            val measurePolicy = G.p_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val hashCode =
                composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalScope = composer.currentCompositionLocalMap
            val materialize =
                t0.h_2.c(composer, modifier)
            val nodeFactory = T0.g_2.a_2.b_5
            if (composer.applier == null) {
                h0.l0_2.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is built only while inserting; recompositions reuse the one already in
            // place.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, currentCompositionLocalScope)
            val block = T0.g_2.a_2.g
            // The hash block runs only on insertion or when the stored value differs from
            // compositeKeyHashCode.
            if (composer.inserting ||
                composer.rememberedValue() != hashCode
            ) {
                B0.f_2.h(hashCode, composer, hashCode, block)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialize)
            X5_2.b(
                "Section Maintenance",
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
                TypographyScale.headlineMedium,
                composer,
                6,
                0,
                65534,
            )
            X5_2.a(
                TypographyScale.headlineSmall,
                p0.e_2.b(
                    -2004073961,
                    StatusLabelsContent(overrides),
                    composer
                ),
                composer,
                48
            )
            // Must pair with startReusableNode above.
            composer.endNode()
        }
    }
