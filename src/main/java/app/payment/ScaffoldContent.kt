/*
 * Renders, on each invoke, one surface for every boolean holder that reads true. The holders are
 * checked in a fixed order: showTopBar, showList, showFab, showTitle, showSnackbar, showSheet,
 * then showOverlay, so several surfaces can be emitted in one pass. Each block except the last
 * reads two color fields from composer.d(v0_2.a_5), then builds or reuses its callbacks in
 * remembered slots. It then makes a single call, to o3_2.a, WalletSheet, PaymentDialog,
 * PaymentOptionsSheet or p_2.a. CardFormState supplies cards to WalletSheet, surchargeText to
 * PaymentOptionsSheet and the whole state to content objects, while onItemClick, selectedItem and
 * the holders are threaded into handlers, so one block's handler can hold the flags that gate
 * other blocks.
 */
package app.payment

import app.CardFormStateAction
import app.ComposerGroups
import app.ServiceEnvironmentHandler
import app.billing.autopay.BankModifyDispatcher
import app.billing.autopay.BooleanStateDispatcher
import app.billing.autopay.ComposerGroupSupport
import app.billing.autopay.DialogStateAction
import app.billing.autopay.LearnMoreStateAction
import app.billing.autopay.PaymentMethodDispatcher
import app.billing.autopay.PaymentStateAction
import app.billing.autopay.StateResetAction
import app.billing.autopay.ValueMapper
import app.billing.autopay.VisibilityStateDispatcher
import app.mobile.callbacks.StateEventCallback
import app.payment2.Card
import app.wallet.CardFormState
import d0.o3_2
import d0.p_2
import d0.u0_2
import d0.v0_2
import app.compose.runtime.j0_2
import app.compose.runtime.j_2
import p0.e_2

/**
 * The holder objects are shared across blocks rather than copied per block: showList, for example,
 * goes to the list's dismiss action and also to the card-selected, dialog and options handlers,
 * and selectedItem goes to both CardSelectedHandler and PaymentMethodDispatcher. Implementing
 * Function2<j_2, Int, Unit> lets an instance be passed wherever a function of a composer and an
 * int is expected.
 */
class ScaffoldContent(
    val state: CardFormState,
    val onItemClick: (PaymentEvent) -> Unit,
    val showTopBar: j0_2<Boolean>,
    val showList: j0_2<Boolean>,
    val selectedItem: j0_2<Card?>,
    val showTitle: j0_2<Boolean>,
    val showFab: j0_2<Boolean>,
    val showSnackbar: j0_2<Boolean>,
    val showSheet: j0_2<Boolean>,
    val showOverlay: j0_2<Boolean>
) : Function2<j_2, Int, Unit> {

    /**
     * The body runs when the low two bits of changed differ from 2 or composer.C() returns false.
     * For example, changed = 0 gives 0, which is not 2, so the content runs without calling C at
     * all because || short-circuits. changed = 6 gives 6 and 3 = 2, so the outcome depends on C.
     */
    override fun invoke(composer: j_2, changed: Int) {
        // Skip the whole content when nothing changed and the composer allows skipping.
        if ((changed and 3) != 2 || !composer.C()) {
            composer.L(1299700744)
            // Every slot read below is compared by reference with this one value. On a match the
            // block builds a fresh callback and passes it to composer.A; otherwise it casts and
            // reuses what was read.
            val empty = j_2.a_2.a

            // Callbacks are remembered and only recreated when their inputs change.
            if (showTopBar.value) {
                composer.L(1299703103)
                var remembered = composer.k()
                // The condition tests only for the marker, so the stored object keeps the
                // showTopBar holder it was first built with, even if a later instance of this
                // class carries a different one.
                if (remembered === empty) {
                    remembered = StateResetAction(showTopBar, 3)
                    composer.A(remembered)
                }
                // The slot is typed Any?, so this cast assumes the same slot always held a
                // StateResetAction; any other stored type would throw ClassCastException here.
                val onDismiss = remembered as () -> Unit
                composer.z()
                val colorLocal = v0_2.a_5
                // The container and content colors are the p and q fields of the u0_2 read from
                // composer.d, looked up twice inline. The content object ModalSheetContent2 is
                // created on every pass with the current state, onItemClick and showTopBar, and is
                // handed through e_2.b.
                o3_2.a(
                    onDismiss,
                    null,
                    null,
                    0.0f,
                    null,
                    (composer.d(colorLocal) as u0_2).p,
                    (composer.d(colorLocal) as u0_2).q,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    e_2.b(1855902814, ModalSheetContent2(state, onItemClick, showTopBar), composer),
                    composer,
                    6,
                    384,
                    3998
                )
            }
            composer.z()

            composer.L(1299739929)
            if (showList.value) {
                val colorLocal = v0_2.a_5
                val containerColor = (composer.d(colorLocal) as u0_2).p
                val contentColor = (composer.d(colorLocal) as u0_2).q
                // Cards are read from state on every pass, so WalletSheet sees the current list
                // even when the remembered callbacks are reused.
                val cards = state.cards
                composer.L(1299745535)
                var remembered = composer.k()
                if (remembered === empty) {
                    remembered = VisibilityStateDispatcher(showList, 1)
                    composer.A(remembered)
                }
                val onDismissRequest = remembered as () -> Unit
                composer.z()
                composer.L(1299785177)
                // Using or instead of || makes both composer.p(state) and composer.K(onItemClick)
                // run on each pass, so the second check is never skipped when the first returns
                // true.
                val cardInputsChanged = composer.p(state) or composer.K(onItemClick)
                var rememberedSelect = composer.k()
                if (cardInputsChanged || rememberedSelect === empty) {
                    // Besides the click callback and state, the handler is given selectedItem,
                    // showTitle and showList, which ties the list block to the options block
                    // below.
                    rememberedSelect = CardSelectedHandler(onItemClick, state, selectedItem, showTitle, showList)
                    composer.A(rememberedSelect)
                }
                val onItemSelected = rememberedSelect as (Any?) -> Unit
                // This slot is read through ComposerGroupSupport.nextGroupRemembered with its own
                // key instead of composer.k(), but the result is tested against the same marker.
                var rememberedAddNew = ComposerGroupSupport.nextGroupRemembered(1299814196, composer)
                if (rememberedAddNew === empty) {
                    // The add-new callback receives the showFab holder, which is the flag gating
                    // the dialog block that follows.
                    rememberedAddNew = BooleanStateDispatcher(showFab, 2)
                    composer.A(rememberedAddNew)
                }
                val onAddNewClick = rememberedAddNew as () -> Unit
                var rememberedMapper = ComposerGroupSupport.nextGroupRemembered(1299749793, composer)
                if (rememberedMapper === empty) {
                    // ValueMapper captures none of this class's fields, so building it once and
                    // never rebuilding it loses nothing when inputs change.
                    rememberedMapper = ValueMapper(7)
                    composer.A(rememberedMapper)
                }
                val valueMapper = rememberedMapper as (Any?) -> Unit
                composer.z()
                composer.L(1299752192)
                val stateChanged = composer.p(state)
                var rememberedManage = composer.k()
                if (stateChanged || rememberedManage === empty) {
                    // Rebuilt whenever composer.p(state) returns true, so the stored action always
                    // holds the state passed in on the pass that built it.
                    rememberedManage = CardFormStateAction(2, state)
                    composer.A(rememberedManage)
                }
                val onManageMyCardsClick = rememberedManage as (Any?) -> Unit
                composer.z()
                // Besides the colors, cards and the four callbacks, WalletSheet is given the
                // shared ComposableLambdas.cardTextContent, while its remaining parameters are
                // nulls and zeros.
                WalletSheet(
                    null,
                    onDismissRequest,
                    onItemSelected,
                    onAddNewClick,
                    cards,
                    valueMapper,
                    onManageMyCardsClick,
                    ComposableLambdas.cardTextContent,
                    null,
                    0.0f,
                    null,
                    containerColor,
                    contentColor,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    composer,
                    12782640
                )
            }
            composer.z()

            composer.L(1299823237)
            if (showFab.value) {
                val colorLocal = v0_2.a_5
                val containerColor = (composer.d(colorLocal) as u0_2).p
                val contentColor = (composer.d(colorLocal) as u0_2).q
                composer.L(1299829950)
                var remembered = composer.k()
                if (remembered === empty) {
                    remembered = DialogStateAction(showFab, 2)
                    composer.A(remembered)
                }
                val onDismiss = remembered as () -> Unit
                // ComposerGroups.nextGroupChanged takes the group key and onItemClick, and its
                // result decides whether the confirm callback is rebuilt. The dismiss action above
                // it depends only on the marker.
                val callbackChanged = ComposerGroups.nextGroupChanged(composer, 1299832773, onItemClick)
                var rememberedConfirm = composer.k()
                if (callbackChanged || rememberedConfirm === empty) {
                    // The confirm callback gets onItemClick plus both showFab and showList, so it
                    // holds the flags of this dialog and of the list block.
                    rememberedConfirm = StateEventCallback(onItemClick, showFab, showList, 2)
                    composer.A(rememberedConfirm)
                }
                val confirmButton = rememberedConfirm as (Any?) -> Unit
                val actionChanged = ComposerGroups.nextGroupChanged(composer, 1299852678, onItemClick)
                var rememberedAction = composer.k()
                if (actionChanged || rememberedAction === empty) {
                    // Same rebuild rule as the confirm callback, keyed on onItemClick through its
                    // own group key.
                    rememberedAction = DialogActionHandler(onItemClick, showFab, showList)
                    composer.A(rememberedAction)
                }
                val onAction = rememberedAction as (Any?) -> Unit
                composer.z()
                PaymentDialog(
                    null,
                    onDismiss,
                    confirmButton,
                    onAction,
                    null,
                    0.0f,
                    null,
                    containerColor,
                    contentColor,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    composer,
                    48,
                    15985
                )
            }
            composer.z()

            composer.L(1299874313)
            if (showTitle.value) {
                val colorLocal = v0_2.a_5
                val containerColor = (composer.d(colorLocal) as u0_2).p
                val contentColor = (composer.d(colorLocal) as u0_2).q
                // surchargeText is read fresh each pass and passed as PaymentOptionsSheet's second
                // argument.
                val surchargeText = state.surchargeText
                composer.L(1299883397)
                var remembered = composer.k()
                if (remembered === empty) {
                    remembered = LearnMoreStateAction(showTitle, 3)
                    composer.A(remembered)
                }
                val onDismiss = remembered as () -> Unit
                val selectChanged = ComposerGroups.nextGroupChanged(composer, 1299886872, onItemClick)
                var rememberedSelect = composer.k()
                if (selectChanged || rememberedSelect === empty) {
                    // The dispatcher is stored through composer.A before being assigned to the
                    // local, which ends in the same state as the other blocks that assign first.
                    val dispatcher = PaymentMethodDispatcher(onItemClick, selectedItem, showTitle, showList, 1)
                    composer.A(dispatcher)
                    rememberedSelect = dispatcher
                }
                val onSelect = rememberedSelect as () -> Unit
                val rejectChanged = ComposerGroups.nextGroupChanged(composer, 1299916091, onItemClick)
                var rememberedReject = composer.k()
                if (rejectChanged || rememberedReject === empty) {
                    // Like the select dispatcher, the reject action holds onItemClick, showTitle
                    // and showList, so it is rebuilt only when the onItemClick check or the marker
                    // test says so.
                    rememberedReject = OptionsRejectAction(onItemClick, showTitle, showList)
                    composer.A(rememberedReject)
                }
                val onReject = rememberedReject as () -> Unit
                composer.z()
                PaymentOptionsSheet(
                    null,
                    surchargeText,
                    onDismiss,
                    onSelect,
                    onReject,
                    null,
                    0.0f,
                    null,
                    containerColor,
                    contentColor,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    composer,
                    384
                )
            }
            composer.z()

            composer.L(1299928602)
            if (showSnackbar.value) {
                val colorLocal = v0_2.a_5
                val containerColor = (composer.d(colorLocal) as u0_2).p
                val contentColor = (composer.d(colorLocal) as u0_2).q
                // Unlike the top-bar sheet, which passes null in this position, this block obtains
                // a value from o3_2.f on every pass in which showSnackbar is true and passes it as
                // o3_2.a's third argument.
                val sheetState = o3_2.f(6, 2, composer)
                composer.L(1299938461)
                var remembered = composer.k()
                if (remembered === empty) {
                    remembered = PaymentStateAction(showSnackbar, 4)
                    composer.A(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.z()
                // The content object DatePickerSheetContent receives state, onItemClick and
                // showSnackbar, so it holds the same flag that gates this block.
                o3_2.a(
                    onDismiss,
                    null,
                    sheetState,
                    0.0f,
                    null,
                    containerColor,
                    contentColor,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    e_2.b(259386404, DatePickerSheetContent(state, onItemClick, showSnackbar), composer),
                    composer,
                    6,
                    384,
                    3994
                )
            }
            composer.z()

            composer.L(1299955538)
            if (showSheet.value) {
                val colorLocal = v0_2.a_5
                val containerColor = (composer.d(colorLocal) as u0_2).p
                val contentColor = (composer.d(colorLocal) as u0_2).q
                // Obtained exactly as in the showSnackbar block, but with its own call, so the two
                // sheets do not share the value.
                val sheetState = o3_2.f(6, 2, composer)
                composer.L(1299965732)
                var remembered = composer.k()
                if (remembered === empty) {
                    remembered = BankModifyDispatcher(showSheet, 3)
                    composer.A(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.z()
                // SheetBodyContent is given only state, so this sheet's content holds no click
                // callback and no flag holder.
                o3_2.a(
                    onDismiss,
                    null,
                    sheetState,
                    0.0f,
                    null,
                    containerColor,
                    contentColor,
                    0.0f,
                    0L,
                    null,
                    null,
                    null,
                    e_2.b(1970664771, SheetBodyContent(state), composer),
                    composer,
                    6,
                    384,
                    3994
                )
            }
            composer.z()

            if (showOverlay.value) {
                composer.L(1299982232)
                val stateChanged = composer.p(state)
                var remembered = composer.k()
                if (stateChanged || remembered === empty) {
                    // Keyed on state like the manage-cards action, the dismiss handler holds both
                    // state and showOverlay.
                    remembered = ServiceEnvironmentHandler(state, 1, showOverlay)
                    composer.A(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composer.z()
                // p_2.a receives two content objects built each pass, ActionButtonContent with
                // state and onItemClick and SubmitButtonContent with state and showOverlay, plus
                // two shared ComposableLambdas icons.
                p_2.a(
                    onDismiss,
                    e_2.b(-160221913, ActionButtonContent(state, onItemClick), composer),
                    null,
                    e_2.b(-128584791, SubmitButtonContent(state, showOverlay), composer),
                    ComposableLambdas.dialogIcon,
                    ComposableLambdas.walletItemSliceIcon,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    composer,
                    1772592,
                    16276
                )
            }
        } else {
            // In this branch none of the seven flags is read and no callbacks are built or stored;
            // only composer.g() runs.
            composer.g()
        }
    }
}
