/*
 * Emits the bottom sheet body as a single primary button, enabled by uiState.canConfirm, whose
 * click runs a ConfirmActionCallback that wraps onAction. The handler is cached in a keyed replace
 * group and rebuilt only when onAction changes. canConfirm is read on every pass that is not
 * skipped, so a new uiState takes effect on recomposition.
 */
package app.billing.autopay

import androidx.compose.runtime.Composer
import app.bridge.ButtonVariantsKt

/**
 * Body shown inside the custom bottom sheet: the primary confirm button.
 */
class SheetBodyContent(
    val uiState: SheetUiState,
    val onAction: (AutoPayAction) -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        if (flags and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val canConfirm = uiState.canConfirm
            composer.startReplaceGroup(-426254778)
            val action = onAction
            val invalid = composer.changed(action)
            var onClick = composer.rememberedValue()
            // When onAction is unchanged, the cached handler is handed to the button again, so the
            // button sees the same click instance.
            if (invalid || onClick == Composer.Empty) {
                onClick = ConfirmActionCallback(0, action)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composer.endReplaceGroup()
            ButtonVariantsKt.PrimaryButton(
                clickAction,
                null,
                canConfirm,
                null,
                false,
                null,
                null,
                ComposableLambdas.primaryLoadingButtonContent,
                composer,
                12582912,
                122
            )
        }
    }
}
