/*
 * Renders the informational sheet body as a horizontally centered column, padded and spaced by the
 * theme's large spacing. It emits the column layout node in the same order as the other sheet
 * contents: policy, locals, key hash, then modifier. It then adds two children, one produced by
 * A.l0_2.a and then a text. The text is chosen by uiState.useFirstInfoText and has
 * uiState.formatArgument embedded through a nested lookup.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.textfield.TextFieldUtilsKt

/**
 * Content displayed within the informational modal sheet.
 */
class InfoModalSheetContent(
    val uiState: SheetUiState
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // When the flags masked with 17 equal 16 and the composer can skip, the earlier content is
        // kept.
        if (flags and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnModifier = Modifier.padding(TextFieldUtilsKt.current(composer).spacingLarge)
            val horizontalAlignment = Alignment.CenterHorizontally
            val measurePolicy = columnMeasurePolicy(
                Arrangement.spacedBy(TextFieldUtilsKt.current(composer).spacingLarge),
                horizontalAlignment,
                composer,
                48
            )
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            // Emitting a layout node requires an applier of the expected kind; otherwise
            // composition stops here.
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
            // Writing the key hash only on insertion or change avoids a node update on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            A.l0_2.a(Z0.b_2.a(2131231569, 6, composer), null, null, null, null, 0.0f, composer, 48, 124)

            // formatArgument is first resolved into an intermediate value, which then fills the
            // placeholder of whichever text is picked below.
            val formatted = A.I_2.P(2132018849, arrayOf<Any?>(uiState.formatArgument), composer)
            val text: String
            // Each branch has its own replace group with a distinct key, so flipping
            // useFirstInfoText replaces the group's contents rather than misaligning cached slots.
            if (uiState.useFirstInfoText) {
                composer.startReplaceGroup(48268519)
                text = A.I_2.P(2132017541, arrayOf<Any?>(formatted), composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(48392860)
                text = A.I_2.P(2132017542, arrayOf<Any?>(formatted), composer)
                composer.endReplaceGroup()
            }
            d0.X5_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            // Closes the column node, making the two children above its only content.
            composer.endNode()
        }
    }
}
