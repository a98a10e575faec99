/*
 * Lays out the payment form as one column node whose children are, in order, a header, details,
 * amount and method sections, then either extras, options or a secondary pill button, and a
 * closing caption. Every value shown comes from the CardFormState passed in, and user actions
 * either flip one of the six dialog flags or go out as events through onEvent. Click handlers are
 * kept in remembered slots so recompositions reuse them, and they are rebuilt only when state or
 * onEvent changes. The loading, refreshing and submitting flags together decide which sections can
 * be used.
 */
package app.payment

import app.ComposerChanges
import app.StringResources
import app.billing.autopay.BillBreakdownStateAction
import app.billing.autopay.ComposerGroups
import app.billing.autopay.DateStateDispatcher
import app.billing.autopay.ToggleStateAction
import app.billing.wallet.CardFormState
import app.bridge.PillButtonSize
import app.bridge.SecondaryPillButton
import app.compose.runtime.ComposeErrors
import app.compose.runtime.ComposeScope
import app.compose.runtime.MutableStateHolder
import app.flowlayout.ColumnArrangement
import app.flowlayout.ColumnContentScope
import app.flowlayout.ColumnPolicies
import app.cydefen.report.ActionCallback
import app.cydefen.report.MappingCallback
import app.cydefen.report.TextCallback
import app.keyhash.KeyHashUpdater
import app.map.Alignment
import app.map.Modifier
import app.map.ModifierMaterializer
import app.material.ButtonKit
import app.material.Dividers
import app.material.ThemeColors
import app.node.UiNode
import app.spacing.currentDensity
import app.ui.theme.TypographyScale
import app.updater.NodeUpdater
import functions.Action
import functions.Function1
import functions.TriFunction

/** Main payment screen layout Composable. */
class AppScreenContent(
    val state: CardFormState,
    val onEvent: Function1<PaymentEvent, Unit>,
    val showCancelDialog: MutableStateHolder<Boolean>,
    val showLogoutDialog: MutableStateHolder<Boolean>,
    val showSuccessDialog: MutableStateHolder<Boolean>,
    val showErrorDialog: MutableStateHolder<Boolean>,
    val showProcessingDialog: MutableStateHolder<Boolean>,
    val showRetryDialog: MutableStateHolder<Boolean>
) : TriFunction<ColumnContentScope, ComposeScope, Int, Unit> {
    /**
     * Skips the whole body only when the masked change bits equal 16 and the composer allows
     * skipping; for example changed = 16 masks to 16 and skips, while changed = 17 masks to 17 and
     * recomposes.
     */
    override fun invoke(flowScope: ColumnContentScope, composer: ComposeScope, changed: Int) {
        if ((changed and 0x11) == 16 && composer.canSkip()) composer.skipToGroupEnd()
        else {
            // container layout
            val modifier = androidx.compose.foundation.layout.e_2.j(Modifier.Companion, 0f, currentDensity(composer).large, 0f, 0f, 13)
            val arrangementTop = ColumnArrangement.top
            val style_ = ColumnPolicies.measurePolicy(ColumnArrangement.spacedBy(currentDensity(composer).large), Alignment.columnAlignment, composer, 48)
            // The compound key hash and local map are read before the node is opened and are
            // written onto it below.
            val hash = composer.compoundKeyHash().hashCode()
            val table = composer.currentLocalMap()
            val nodeModifier = ModifierMaterializer.materialize(composer, modifier)

            // track composition node creation
            val factory = UiNode.nodeFactory
            // Emitting a node needs an applier, so without one the error helper is called before
            // any node is started.
            if (composer.applier() == null) ComposeErrors.invalidApplier()
            composer.startReusableNode()
            // On first composition a new node is made from the factory; on later passes the
            // existing node is reused, so the setters below update it in place.
            if (composer.inserting()) composer.createNode(factory) else composer.useNode()

            NodeUpdater.set(UiNode.setMeasurePolicy, composer, style_)
            NodeUpdater.set(UiNode.setLocalMap, composer, table)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only when inserting or when the remembered hash differs,
            // which avoids repeat writes on recompositions where nothing changed.
            if (composer.inserting() || composer.rememberedValue() != hash) KeyHashUpdater.update(hash, composer, hash, setKeyHash)

            NodeUpdater.set(UiNode.setModifier, composer, nodeModifier)

            // The header's credit flag is true only for an amount due strictly above zero; 0.0 or
            // a negative amount gives false.
            val credit = state.amountDue > 0.0
            PaymentScreenHeader(null, state.isOneTime, credit, state.headerStatus, state.headerNote, state.dateInfo, state.headerLabel, state.headerTitle, state.headerSubtitle, composer, 0)

            // showLoading is true if either a refresh or a load is running, while editMode needs
            // all three busy flags false; for example, submitting alone gives showLoading false
            // and editMode false.
            val showLoading = state.isRefreshing || state.isLoading
            val editMode = !state.isLoading && !state.isRefreshing && !state.isSubmitting
            composer.startReplaceGroup(-1485962135)
            var onCancel = composer.rememberedValue()
            val empty = ComposeScope.Empty
            // The empty sentinel marks a slot that was never written, so the cancel handler is
            // built once and reused on every later pass.
            if (onCancel == empty) {
                onCancel = BillBreakdownStateAction(showCancelDialog, 3)
                composer.updateRememberedValue(onCancel)
            }
            // The result is compared with the same empty sentinel and then stored with
            // updateRememberedValue, so it acts as the logout handler's remembered slot.
            var onLogout = ComposerGroups.nextRemembered(-1485955671, composer)
            if (onLogout == empty) {
                onLogout = PaymentAmountAction(showLogoutDialog, 0)
                composer.updateRememberedValue(onLogout)
            }
            composer.endReplaceGroup()
            PaymentDetailsSection(showLoading, editMode, state.detailsInfo, state.feeAmount, null, onCancel as Action<Unit>, onLogout as Action<Unit>, composer, 0x1b0000)
            Dividers.horizontal(null, 0f, 0L, composer, 0, 7)

            val showAmounts = !state.isLoading && !state.isRefreshing && !state.isSubmitting
            composer.startReplaceGroup(-1485938882)
            // Unlike the handlers above, this one is also rebuilt when state changes, because
            // PaymentMethodAction captures the state object and an older one would act on a
            // previous form.
            var onAmount = composer.changed(state)
            var onAmountEdit = composer.rememberedValue()
            if (onAmount || onAmountEdit == empty) {
                onAmountEdit = PaymentMethodAction(state, showSuccessDialog, showErrorDialog)
                composer.updateRememberedValue(onAmountEdit)
            }
            composer.endReplaceGroup()
            PaymentAmountSection(null, state.isLoading, showAmounts, state.amountOptions, onAmountEdit as Action<Unit>, composer, 0)
            Dividers.horizontal(null, 0f, 0L, composer, 0, 7)

            val showMethods = !state.isLoading && !state.isRefreshing && !state.isSubmitting
            composer.startReplaceGroup(-1485909115)
            var onBankChange = composer.rememberedValue()
            if (onBankChange == empty) {
                onBankChange = DateStateDispatcher(showProcessingDialog, 1)
                composer.updateRememberedValue(onBankChange)
            }
            composer.endReplaceGroup()
            PaymentMethodSection(null, state.dateInfo, showMethods, state.methodInfo, state.methodDetails, state.methodEnabled, state.methodWarning, onBankChange as Action<Unit>, composer, 0xc00000)

            composer.startReplaceGroup(-1485902523)
            // The divider and extras appear only for a fee above zero; with feeAmount 0.0 the
            // block is skipped, but the surrounding replace group is still opened and closed, so
            // the groups stay balanced.
            if (state.feeAmount > 0.0) {
                Dividers.horizontal(null, 0f, 0L, composer, 0, 7)
                composer.startReplaceGroup(-1485895991)
                // The wallet callback wraps onEvent, so it is rebuilt whenever a different onEvent
                // instance arrives.
                val editable = composer.changedInstance(onEvent)
                var onWallet = composer.rememberedValue()
                if (editable || onWallet == empty) {
                    onWallet = MappingCallback(1, onEvent)
                    composer.updateRememberedValue(onWallet)
                }
                composer.endReplaceGroup()
                PaymentExtrasSection(null, state.extraItems, onWallet as Function1<*, *>, composer, 0)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1485892412)
            // Options render only when isOneTime is false and the button block below only when it
            // is true, so exactly one of the two appears on each pass.
            if (!state.isOneTime) {
                composer.startReplaceGroup(-1485887438)
                val editableToggle = composer.changedInstance(onEvent)
                var onToggle = composer.rememberedValue()
                if (editableToggle || onToggle == empty) {
                    onToggle = ActionCallback(1, onEvent)
                    composer.updateRememberedValue(onToggle)
                }
                val editableCurrency = ComposerChanges.nextChangedInstance(composer, -1485882222, onEvent)
                var onCurrency = composer.rememberedValue()
                if (editableCurrency || onCurrency == empty) {
                    onCurrency = TextCallback(1, onEvent)
                    composer.updateRememberedValue(onCurrency)
                }
                composer.endReplaceGroup()
                PaymentOptionsSection(null, state.primaryOption, onToggle as Function1<*, *>, state.secondaryOption, onCurrency as Function1<*, *>, composer, 0)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1485877727)
            if (state.isOneTime) {
                Dividers.horizontal(null, 0f, 0L, composer, 0, 7)
                val buttonMod = androidx.compose.foundation.layout.e_2.g(Modifier.Companion, currentDensity(composer).large, currentDensity(composer).small)
                val size = PillButtonSize.Medium
                // The flag passed last to the button is false while a submission is in progress.
                val visible = !state.isSubmitting
                val padding = ColumnArrangement.spacedBy(currentDensity(composer).medium)
                composer.startReplaceGroup(-1485860955)
                var onButton = composer.rememberedValue()
                if (onButton == empty) {
                    onButton = ToggleStateAction(showRetryDialog, 2)
                    composer.updateRememberedValue(onButton)
                }
                composer.endReplaceGroup()
                SecondaryPillButton(12583344, 72, null, padding, onButton as Action<Unit>, ComposableLambdas.iconTextContentSmall, size, null, composer, buttonMod, visible)
                Dividers.horizontal(null, 0f, 0L, composer, 0, 7)
            }
            composer.endReplaceGroup()

            // The closing caption is padded by the density's large and medium steps and drawn in
            // the theme text colour with the caption style.
            val payMod = androidx.compose.foundation.layout.e_2.g(Modifier.Companion, currentDensity(composer).large, currentDensity(composer).medium)
            val text = StringResources.get(2132018832, composer)
            val style = TypographyScale.caption
            ButtonKit.text(text, payMod, ThemeColors.current(composer).textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65528)
            // Closes the node opened by startReusableNode, so everything emitted since then
            // becomes this column's children.
            composer.endNode()
        }
    }
}
