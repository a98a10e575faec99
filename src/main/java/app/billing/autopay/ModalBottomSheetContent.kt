/*
 * Renders a bottom sheet with a padded title followed by ten text buttons, one for each day from 1
 * to 10, in a top-arranged column. Each button's click handler is a ModalItemAction built from its
 * day, itemState and showSheet. The handler is remembered for each loop iteration, so
 * recomposition reuses it until its keys change. The column node is opened before the title and
 * closed after the loop, so all eleven children hang off that single node.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.bridge.TextButtonKt
import app.payment2.Card
import app.textfield.TextFieldUtilsKt
import app.ui.theme.TypographyScale

/**
 * Content renderer for the items modal bottom sheet: a title and ten numbered options.
 */
class ModalBottomSheetContent(
    val itemState: MutableState<Card>,
    val showSheet: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // 0x11 is the same mask as 17; content is skipped only when nothing changed and the
        // composer permits skipping.
        if (flags and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // The padding applies only to the title; columnModifier is the bare Modifier, so the
            // column itself has no padding.
            val titleModifier = columnModifier.padding(TextFieldUtilsKt.current(composer).spacingLarge)
            val title = A.I_2.O(2132017526, composer)
            val style = TypographyScale.bodyLarge
            d0.X5_2.b(title, titleModifier, d0.A2_2.a(composer).q, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65528)

            // This outer group wraps the whole loop, so the per-day groups inside it stay grouped
            // together.
            composer.startReplaceGroup(-2076220063)
            // One option per day, 1 to 10
            for (day in 1 until 11) {
                val leadingContent = ComposableLambdas.dayOptionContent
                // Every iteration uses the same key, so the composer tells the ten groups apart by
                // their order alone.
                composer.startReplaceGroup(-2076217275)
                val state = itemState
                // `or` is used rather than `||`, so both changed() calls always run; each one
                // reads a slot, and skipping the second would shift the slots read after it. The
                // handler is rebuilt when either itemState or day differs from the last pass.
                val invalid = composer.changed(state) or composer.changed(day)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == Composer.Empty) {
                    onClick = ModalItemAction(day, state, showSheet)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val action = onClick as () -> Unit
                composer.endReplaceGroup()
                // The label is built from RowButtonLabel for the current day and wrapped with its
                // own key before being passed to the button.
                TextButtonKt.TextButton(
                    null,
                    null,
                    leadingContent,
                    null,
                    null,
                    false,
                    action,
                    p0.e_2.b(-959315281, RowButtonLabel(day), composer),
                    composer,
                    100663680,
                    123
                )
            }
            // Closes the outer loop group; endNode below then closes the column.
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
