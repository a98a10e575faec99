/*
 * Composes one row of the feature flag list for a given index. The row is made clickable with a
 * remembered FlagClickAction and shows the flag's name with weight 1, next to a Switch whose icon
 * comes from FlagIconContent. A press calls itemContent with the key and the next state, so only
 * the supplier of itemContent changes the data.
 */
package app.dashboard.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.state.ToggleableState
import app.settings3.FeaturesManager.FeatureKey
import app.ui.theme.TypographyScale
import com.draratix.mobile.ui.components.Switch
import d0.X5_2

class FlagRowContent(
    val entries: List<@JvmSuppressWildcards Map.Entry<FeatureKey<Boolean>, ToggleableState>>,
    val itemContent: Function2<FeatureKey<Boolean>, ToggleableState, Unit>
) : Function4<I.f_2, Int, Composer, Int, Unit> {
        override fun invoke(
            listItemScope: I.f_2,
            index: Int,
            composer: Composer,
            changed: Int,
        ) {
            var dirty: Int
            // Scope bits 0x6 and index bits 0x30 are filled in only when the caller left them
            // unset: 0x4 or 0x20 mean changed, 0x2 or 0x10 mean unchanged.
            if (changed and 0x6 == 0) {
                dirty =
                    changed or if (composer.changed(listItemScope)) 0x4 else 0x2
            } else {
                dirty = changed
            }
            if (changed and 0x30 == 0) {
                dirty =
                    dirty or if (composer.changed(index)) 0x20 else 0x10
            }
            // The body runs unless the masked bits equal 0x92. For example, an unchanged scope and
            // index give 0x12, and 0x12 and 0x93 = 0x12, so the row still composes.
            if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
                // Throws for an index outside entries' range, so index must come from the same
                // list.
                val entry = entries[index]
                composer.startReplaceableGroup(-61716571)
                val itemModifier = listItemScope.b()
                val interactiveModifier = itemModifier.then(MinimumInteractiveModifier)
                composer.startReplaceableGroup(-833270685)
                val onToggle = itemContent
                // FlagClickAction is rebuilt on the first pass or when onToggle or the entry
                // instance changes. Otherwise the stored one is reused, and the clickable modifier
                // keeps the same lambda.
                val invalid = composer.changed(onToggle) or composer.changedInstance(entry)
                var remembered = composer.rememberedValue()
                if (invalid || remembered == Composer.Empty) {
                    remembered = FlagClickAction(onToggle, entry)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                val clickableModifier = androidx.compose.foundation.c_2.b(interactiveModifier, false, null, onClick, 0xf)
                val verticalAlignment = t0.c_2.a_2.k
                val measurePolicy = G.n0_2.a(G.f_2.a, verticalAlignment, composer, 0x30)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier = t0.h_2.c(composer, clickableModifier)
                val nodeFactory = T0.g_2.a_2.b_5
                if (composer.applier == null) {
                    h0.l0_2.b()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // A node is created only while inserting; later passes reuse the existing node,
                // and the setters below update it.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
                A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
                val block = T0.g_2.a_2.g
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    B0.f_2.h(hashCode, composer, hashCode, block)
                }
                A0.L_2.Q(T0.g_2.a_2.d_4, composer, modifier)
                if (!(1.0f > 0.0f)) {
                    H.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, true)
                // The name text takes weight 1.0 with fill true. The Switch after it shows
                // entry.value, with FlagIconContent built from the same entry.
                X5_2.b(entry.key.name.text, weight, (composer.consume(d0.v0_2.a_5) as d0.u0_2).q, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, TypographyScale.bodyLarge, composer, 0, 0, 65528
                )
                Switch(
                    entry.value,
                    null,
                    p0.e_2.b(-134813726, FlagIconContent(entry), composer),
                    false,
                    null,
                    composer,
                    0xc30,
                )
                // endNode and endReplaceableGroup close startReusableNode and the group opened at
                // the top, in that order.
                composer.endNode()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
