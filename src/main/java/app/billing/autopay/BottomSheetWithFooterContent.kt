/*
 * Draws one column node holding a padded title, one radio row per entry of PaymentOption.options,
 * and an info text under a full-width divider. Each row gets its own remembered float state. The
 * row's label content receives that state, and the divider after the row reads it as a pixel
 * value, converted to dp, for its start indent. The selected row is found by identity against
 * viewModel.selectedOption, and a click reaches onOptionSelected through a remembered
 * CallbackInvokeAction. The node opened by startReusableNode is closed by endNode, and every
 * replaceable group opens and closes inside it.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import common.Strings
import components.RadioButtonRows
import composition.KeyHashApplier
import dimens.Spacing
import lambda.LambdaCache
import material.Dividers
import material.Labels
import material.ThemeColors
import theme.AppTypography
import updater.NodeUpdater

/** Bottom sheet content listing the payment options, with a footer note. */
class BottomSheetWithFooterContent(val viewModel: AutoPayViewModel, val onOptionSelected: (AutoPayAction) -> Unit) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        val c = composer
        // Composes unless bit 4 is set without bit 0 among flags and 17 and the composer allows
        // skipping: flags 16 may skip, while 17 or 0 always compose.
        if ((flags and 17) != 16 || !c.skipping) {
            val modifier = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, c, 0)
            val compositeKey = c.compositeKeyHashCode.hashCode()
            val composition = c.currentCompositionLocalMap
            val modifier2 = c.materializeModifier(modifier)
            val emitter = ComposeUiNode.ComposableLambdaKey

            if (c.applier == null) {
                invalidApplier()
            }
            c.startReusableNode()
            // A first composition creates the layout node; later passes reuse the one already in
            // the slot table.
            if (c.inserting) { c.createNode(emitter) } else { c.useNode() }

            NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, c, measurePolicy)
            NodeUpdater.set(ComposeUiNode.SetRoot, c, composition)
            val setDefines = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert, or again only when the remembered value differs
            // from the current key.
            if (c.inserting || c.rememberedValue() != compositeKey) {
                KeyHashApplier.apply(compositeKey, c, compositeKey, setDefines)
            }
            NodeUpdater.set(ComposeUiNode.SetModifier, c, modifier2)

            val modifier3 = modifier.padding(Spacing.current(c).medium)
            val title = Strings.resolve(2132017586, c)
            val titleStyle = AppTypography.title
            Labels.text(
                title,
                modifier3,
                ThemeColors.current(c).primaryText,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                titleStyle,
                c,
                0,
                0,
                65528,
            )

            c.startReplaceableGroup(-2076438314)
            // index counts the rows so the divider check below can tell the last one apart.
            val iteration = AutoPayViewModel.PaymentOption.options.iterator()
            var index = 0
            while (iteration.hasNext()) {
                val opt = iteration.next()
                val currentIndex = index
                index++
                val option = opt as AutoPayViewModel.PaymentOption
                c.startReplaceableGroup(-1457290777)
                var rememberedValue = c.rememberedValue()
                val empty = Composer.Empty
                // One float state per option, starting at 0f and kept across recompositions in
                // this group's slot.
                if (rememberedValue === empty) {
                    rememberedValue = ParcelableSnapshotMutableFloatState(0.0f)
                    c.updateRememberedValue(rememberedValue)
                }
                val offsetState = rememberedValue as MutableFloatState
                c.endReplaceableGroup()

                val modifier4 = modifier.padding(start = Spacing.current(c).medium)
                // Identity, not equals, decides which row shows as selected.
                val selected = viewModel.selectedOption === option
                c.startReplaceableGroup(-1457283814)
                val listener = onOptionSelected
                // The click action is rebuilt when either the listener or the option changes.
                // Otherwise the stored one is reused.
                val changed = c.changed(listener) or c.changed(option)
                var rememberedValue2 = c.rememberedValue()
                if (changed || rememberedValue2 === empty) {
                    rememberedValue2 = CallbackInvokeAction(listener, 0, option)
                    c.updateRememberedValue(rememberedValue2)
                }
                val onClick = rememberedValue2 as () -> Unit
                c.endReplaceableGroup()

                RadioButtonRows.radioButtonRow(
                    onClick,
                    selected,
                    modifier4,
                    false,
                    0L,
                    null,
                    LambdaCache.remember(1985333060, RadioButtonRowContent3(option, offsetState), c),
                    c,
                    1572864,
                )

                c.startReplaceableGroup(-2076411742)
                // Dividers go only between rows. With three options, rows 0 and 1 get one and row
                // 2 does not.
                if (currentIndex < AutoPayViewModel.PaymentOption.options.lastIndex) {
                    // The stored float is treated as pixels and turned into dp with the current
                    // density. While it is still 0f, the divider has no start padding.
                    val dimen = (c.consume(LocalDensity) as Density).run { offsetState.floatValue.toDp() }
                    Dividers.divider(modifier.padding(start = dimen), 0.0f, 0L, c, 0, 6)
                }
                c.endReplaceableGroup()
            }
            c.endReplaceableGroup()

            // The full-width divider after the list has vertical padding of the medium spacing on
            // both sides.
            Dividers.divider(modifier.padding(vertical = Spacing.current(c).medium), 0.0f, 0L, c, 0, 6)
            val labelModifier = modifier.padding(horizontal = Spacing.current(c).medium)
            val info = Strings.resolve(2132017580, c)
            val infoStyle = AppTypography.body
            Labels.text(
                info,
                labelModifier,
                ThemeColors.current(c).secondaryText,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                infoStyle,
                c,
                0,
                0,
                65528,
            )
            // Closes the node opened by startReusableNode above.
            c.endNode()
        } else {
            c.skipToGroupEnd()
        }
    }
}
