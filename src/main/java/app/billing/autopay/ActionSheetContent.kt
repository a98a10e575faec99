/*
 * Builds the action sheet's button column: one column layout node, spaced by the theme's medium
 * spacing, that holds a secondary dismiss button and then a primary confirm button. Both click
 * handlers are cached in the composer's slot table inside keyed replace groups, so recomposition
 * reuses them. The dismiss handler wraps enabledState, and the confirm handler wraps onAction and
 * enabledState. The startReusableNode that opens the column must be closed by endNode, and only
 * after both buttons have been emitted.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.bridge.PillButtonKt
import app.textfield.TextFieldUtilsKt

/**
 * Content lambda for the action sheet: a dismiss button and a confirm button.
 */
class ActionSheetContent(
    val onAction: (AutoPayAction) -> Unit,
    val enabledState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // When the change flags report that no input changed and the composer allows skipping, the
        // earlier output is kept and none of the code below runs.
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalArrangement = Arrangement.spacedBy(TextFieldUtilsKt.current(composer).spacingMedium)
            val columnModifier = Modifier
            val measurePolicy = columnMeasurePolicy(verticalArrangement, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val factory = ComposeUiNode.Constructor
            // A layout node can only be emitted through an applier of the expected kind; with any
            // other applier, invalidApplier stops composition.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is created; on recomposition the node already at this
            // slot is reused and only updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so the node is not updated on every pass.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            composer.startReplaceGroup(-2076184966)
            // No changed() check guards this slot, so the dismiss handler is created on the first
            // composition and the same instance is returned after that.
            var dismiss = composer.rememberedValue()
            val state = enabledState
            if (dismiss == Composer.Empty) {
                dismiss = SheetDismissAction(state, 0)
                composer.updateRememberedValue(dismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissAction = dismiss as () -> Unit
            composer.endReplaceGroup()
            PillButtonKt.SecondaryPillButton(
                12582960, 125, null, null, dismissAction,
                ComposableLambdas.dismissButtonContent, null, null, composer, null, false
            )

            composer.startReplaceGroup(-2076171757)
            val action = onAction
            // The confirm handler is rebuilt only when onAction differs from the last pass;
            // otherwise the cached instance is reused.
            val invalid = composer.changed(action)
            var confirm = composer.rememberedValue()
            if (invalid || confirm == Composer.Empty) {
                confirm = SheetConfirmAction(action, 0, state)
                composer.updateRememberedValue(confirm)
            }
            @Suppress("UNCHECKED_CAST")
            val confirmAction = confirm as () -> Unit
            composer.endReplaceGroup()
            PillButtonKt.PrimaryPillButton(
                12582912, 126, null, null, confirmAction,
                ComposableLambdas.confirmButtonContent, null, null, composer, null, false
            )
            // Closes the column node; the two buttons above become its children.
            composer.endNode()
        }
    }
}
