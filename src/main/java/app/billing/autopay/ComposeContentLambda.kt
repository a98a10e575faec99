/*
 * Renders the AutoPay screen body as a Compose content lambda that the caller invokes with a
 * loading flag, a Composer and change flags. When not loading, it emits two nested column nodes by
 * hand and puts account details and a summary card in the inner one. It then picks one section
 * from the enrolled, submitting and pending flags of a single AutoPayUiState, and adds an optional
 * disclaimer in the outer column. Callbacks handed to the sections live in the composer's
 * remembered slots: those wrapping the action callback are rebuilt when it changes, and those
 * wrapping one of the five MutableState fields are created only while their slot is empty. Groups
 * and nodes are closed in reverse order of opening, and the disclaimer group opens only after the
 * inner node ends.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compose.keys.KeyHashUpdater
import app.compose.nodes.NodeUpdater
import app.bridge.AccountDetailsSection
import app.ui.components.ScreenLoader
import app.ui.dimens.Dimensions
import app.ui.theme.TypographyScale
import app.util.ComposeResources
import app.util.ComposerUtils
import d0.A2_2
import d0.X5_2
import d0.o2_2

/**
 * Holds the screen state, the action callback and five boolean states for its whole life, and is
 * called as a three-argument function whose arguments are cast back to Boolean, Composer and
 * Number inside invoke.
 */
class ComposeContentLambda(
    state: AutoPayUiState,
    p1: (AutoPayAction) -> Unit,
    p2: MutableState<Boolean>,
    p3: MutableState<Boolean>,
    p4: MutableState<Boolean>,
    p5: MutableState<Boolean>,
    p6: MutableState<Boolean>,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Read once per composition into v1State, so every branch below decides from the same object.
     */
    val state: AutoPayUiState
    /**
     * Action sink captured by the remembered handlers; a new instance makes the keyed slots
     * rebuild their handler.
     */
    val content: (AutoPayAction) -> Unit
    /**
     * Wrapped by StateFlagAction, the callback given to ConfirmSection.
     */
    val enabled: MutableState<Boolean>
    /**
     * Wrapped by StateOpenAction, the callback passed to FormFields right after accountType.
     */
    val expanded: MutableState<Boolean>
    /**
     * Wrapped by StateCheckAction, the callback passed to FormFields right after paymentDate.
     */
    val checked: MutableState<Boolean>
    /**
     * Wrapped by StateShowAction, the callback passed to ContentSection right after scheduledDate.
     */
    val hidden: MutableState<Boolean>
    /**
     * Wrapped by StateFocusAction, the callback passed to ContentSection right after limitEnabled.
     */
    val focused: MutableState<Boolean>

    /**
     * Compose content for the AutoPay screen.
     *
     * Renders a loader while loading; otherwise account details, the summary card,
     * then the confirm, form, pending or content section, and an optional note below a divider.
     *
     * @param booleanValue whether the loader is shown
     * @param scope        the composition context
     * @param intValue     recomposition change flags
     */
    override fun invoke(booleanValue: Any?, scope: Any?, intValue: Any?): Any {
        // Arguments of the wrong type throw ClassCastException here instead of rendering anything.
        val z = booleanValue as Boolean
        val composer = scope as Composer
        var changed = (intValue as Number).toInt()
        // When the caller left bits 6 clear, the flag is compared with the composer's stored
        // value: 4 if it changed, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(z)) 4 else 2
        }
        // Recomposition is skipped only when the masked flags equal 18 and the composer allows
        // skipping. With an incoming 16 and an unchanged flag, changed becomes 18, and 18 and 0x13
        // is 18, so the body is skipped; a changed flag gives 20, which masks to 16, so it runs.
        if ((changed and 0x13) != 18 || !composer.skipping) {
            if (z) {
                composer.startReplaceGroup(-313647477)
                // The loading branch emits only the loader, with no column, sections or
                // disclaimer.
                ScreenLoader(null, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-313418790)
                // The bare Modifier companion, used as the base for every padding below and as the
                // outer column's own modifier.
                val modifier = Modifier
                val verticalArrangement = Arrangement.Top
                val start = Alignment.Start
                val central = columnMeasurePolicy(verticalArrangement, start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val applyModifier = composer.materializeModifier(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Guard before any node is created: invalidApplier is called when the composer's
                // applier is not an Applier.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // On first insertion a new layout node is built from nodeFactory; on later
                // compositions the existing node is reused and only its properties are updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Measure policy, composition locals, key hash and modifier are written to the
                // node in this order, and the same order is repeated for the inner node.
                NodeUpdater.set(setMeasurePolicy, composer, central)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                NodeUpdater.set(setLocals, composer, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written when inserting or when the remembered value differs from
                // the current hash; otherwise the node keeps the one it has.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    KeyHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                NodeUpdater.set(setModifier, composer, applyModifier)
                // Inner column modifier: horizontal padding at the theme's medium dimension, so
                // the sections are inset and the outer column is not.
                val sides = modifier.padding(horizontal = Dimensions.current(composer).medium)
                val central2 = columnMeasurePolicy(verticalArrangement, start, composer, 0)
                val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                val localMap2 = composer.currentCompositionLocalMap
                val innerModifier = composer.materializeModifier(sides)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Opens the inner column nested inside the outer one; it stays open until endNode
                // below, which closes it before the disclaimer is emitted.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, central2)
                NodeUpdater.set(setLocals, composer, localMap2)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                    KeyHashUpdater.update(compositeKeyHash2, composer, compositeKeyHash2, setKeyHash)
                }
                NodeUpdater.set(setModifier, composer, innerModifier)
                val v1State = state
                AccountDetailsSection(null, v1State.headerTitle, v1State.headerSubtitle, composer, 0)
                // Vertical medium padding applied only to the summary card.
                val top = modifier.padding(vertical = Dimensions.current(composer).medium)
                val isSubmitting = v1State.submitting
                val amount = v1State.amount
                SummaryCard(top, v1State.enrolled, v1State.pending, isSubmitting, amount, composer, 0)
                val empty = Composer.Empty
                val e = v1State.enrolled
                val onAction = content
                // enrolled is checked before pending, so an enrolled state never shows
                // PendingSection. For example, enrolled true, pending true and submitting false
                // ends in FormFields.
                if (e) {
                    composer.startReplaceGroup(2080819618)
                    if (v1State.submitting) {
                        composer.startReplaceGroup(2080800987)
                        composer.startReplaceGroup(-1456894695)
                        // Created only when the slot holds Composer.Empty, so it is not rebuilt
                        // when the action callback changes; it depends only on the enabled state,
                        // which init fixes.
                        var it = composer.rememberedValue()
                        if (it == empty) {
                            it = StateFlagAction(enabled, 0)
                            composer.updateRememberedValue(it)
                        }
                        val function0 = it as () -> Unit
                        composer.endReplaceGroup()
                        ConfirmSection(function0, composer, 6)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2081251262)
                        composer.startReplaceGroup(-1456880016)
                        // The handler is rebuilt when the action callback instance differs from
                        // the one compared last time or when the slot is still empty.
                        val changed1 = composer.changedInstance(onAction)
                        var value1 = composer.rememberedValue()
                        if (changed1 || value1 == empty) {
                            value1 = TextInputHandler(1, onAction)
                            composer.updateRememberedValue(value1)
                        }
                        val function1 = value1 as (String) -> Unit
                        // Each keyed slot below follows the same rule: a true result from
                        // nextGroupChanged or an empty slot stores a fresh handler around
                        // onAction.
                        val changed2 = ComposerUtils.nextGroupChanged(composer, -1456874399, onAction)
                        var value2 = composer.rememberedValue()
                        if (changed2 || value2 == empty) {
                            value2 = InputChangeHandler(0, onAction)
                            composer.updateRememberedValue(value2)
                        }
                        val function11 = value2 as (String) -> Unit
                        val changed3 = ComposerUtils.nextGroupChanged(composer, -1456863391, onAction)
                        var value3 = composer.rememberedValue()
                        if (changed3 || value3 == empty) {
                            value3 = ValueInputHandler(1, onAction)
                            composer.updateRememberedValue(value3)
                        }
                        val function12 = value3 as (String) -> Unit
                        // State-only slot: built once from expanded and kept, whatever the action
                        // callback does.
                        var value4 = RememberUtils.nextGroupRemembered(-1456854814, composer)
                        if (value4 == empty) {
                            value4 = StateOpenAction(expanded, 1)
                            composer.updateRememberedValue(value4)
                        }
                        val function02 = value4 as () -> Unit
                        val changed5 = ComposerUtils.nextGroupChanged(composer, -1456849215, onAction)
                        var value5 = composer.rememberedValue()
                        if (changed5 || value5 == empty) {
                            value5 = CheckedChangeHandler(0, onAction)
                            composer.updateRememberedValue(value5)
                        }
                        val function13 = value5 as (Boolean) -> Unit
                        // State-only slot built once from checked.
                        var value6 = RememberUtils.nextGroupRemembered(-1456840510, composer)
                        if (value6 == empty) {
                            value6 = StateCheckAction(checked, 1)
                            composer.updateRememberedValue(value6)
                        }
                        val function03 = value6 as () -> Unit
                        val changed7 = ComposerUtils.nextGroupChanged(composer, -1456834424, onAction)
                        var value7 = composer.rememberedValue()
                        if (changed7 || value7 == empty) {
                            value7 = SwitchChangeHandler(1, onAction)
                            composer.updateRememberedValue(value7)
                        }
                        val function14 = value7 as (Boolean) -> Unit
                        val changed8 = ComposerUtils.nextGroupChanged(composer, -1456820917, onAction)
                        var value8 = composer.rememberedValue()
                        if (changed8 || value8 == empty) {
                            value8 = SubmitClickHandler(1, onAction)
                            composer.updateRememberedValue(value8)
                        }
                        val function04 = value8 as () -> Unit
                        val changed9 = ComposerUtils.nextGroupChanged(composer, -1456815411, onAction)
                        var value9 = composer.rememberedValue()
                        if (changed9 || value9 == empty) {
                            value9 = ToggleChangeHandler(2, onAction)
                            composer.updateRememberedValue(value9)
                        }
                        val function15 = value9 as (Boolean) -> Unit
                        composer.endReplaceGroup()
                        val processing = v1State.processing
                        // Handlers are passed next to the values they serve. bankAccountNumber and
                        // bankAccountConfirmation share one handler, and reminderEmail, nickname
                        // and paymentSource have none; function04 sits before processing and
                        // function15 after it.
                        FormFields(
                            null,
                            v1State.holderName,
                            function1,
                            v1State.routingNumber,
                            function11,
                            v1State.bankAccountNumber,
                            v1State.bankAccountConfirmation,
                            function12,
                            v1State.accountType,
                            function02,
                            v1State.termsAccepted,
                            function13,
                            v1State.paymentDate,
                            function03,
                            v1State.reminderEnabled,
                            function14,
                            v1State.reminderEmail,
                            v1State.nickname,
                            v1State.paymentSource,
                            function04,
                            processing,
                            function15,
                            composer,
                            805306368
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else if (v1State.pending) {
                    composer.startReplaceGroup(2083524089)
                    // Shown only when not enrolled and pending, and it takes no callbacks.
                    PendingSection(0, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2083638045)
                    composer.startReplaceGroup(-1456795653)
                    // Fallback slots for the not-enrolled, not-pending case: the first two wrap
                    // hidden and focused and are built once; the last two wrap onAction and are
                    // rebuilt when it changes.
                    var value1 = composer.rememberedValue()
                    if (value1 == empty) {
                        value1 = StateShowAction(hidden, 1)
                        composer.updateRememberedValue(value1)
                    }
                    val function05 = value1 as () -> Unit
                    var value2 = RememberUtils.nextGroupRemembered(-1456782031, composer)
                    if (value2 == empty) {
                        value2 = StateFocusAction(focused, 1)
                        composer.updateRememberedValue(value2)
                    }
                    val function06 = value2 as () -> Unit
                    val changed3 = ComposerUtils.nextGroupChanged(composer, -1456774133, onAction)
                    var value3 = composer.rememberedValue()
                    if (changed3 || value3 == empty) {
                        value3 = ContentClickHandler(1, onAction)
                        composer.updateRememberedValue(value3)
                    }
                    val function07 = value3 as () -> Unit
                    val changed4 = ComposerUtils.nextGroupChanged(composer, -1456768883, onAction)
                    var value4 = composer.rememberedValue()
                    if (changed4 || value4 == empty) {
                        value4 = SelectionChangeHandler(1, onAction)
                        composer.updateRememberedValue(value4)
                    }
                    val function16 = value4 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    val processing = v1State.processing
                    // Reached only when neither enrolled nor pending; the submitting flag is still
                    // passed through here.
                    ContentSection(
                        v1State.paymentMethods,
                        v1State.submitting,
                        v1State.selectedPaymentMethod,
                        v1State.scheduledDate,
                        function05,
                        v1State.paymentLimit,
                        v1State.limitEnabled,
                        function06,
                        function07,
                        processing,
                        function16,
                        composer,
                        12607488
                    )
                    composer.endReplaceGroup()
                }
                // Closes the inner padded column, so the disclaimer below sits in the outer column
                // and gets its own horizontal padding.
                composer.endNode()
                // Wraps the conditional in a group of its own, so the slots after it line up
                // whether showDisclaimer is true or false.
                composer.startReplaceGroup(-2075910108)
                if (v1State.showDisclaimer) {
                    // Emitted with small vertical padding before the text.
                    o2_2.b(
                        modifier.padding(vertical = Dimensions.current(composer).small),
                        0.0f,
                        0L,
                        composer,
                        0,
                        6
                    )
                    val textModifier = modifier.padding(horizontal = Dimensions.current(composer).medium)
                    // The text comes from a string resource and is laid out with medium horizontal
                    // padding and the displayMedium style.
                    val text = ComposeResources.stringResource(2132017577, composer)
                    val textStyle = TypographyScale.displayMedium
                    X5_2.b(
                        text,
                        textModifier,
                        A2_2.a(composer).s,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        0,
                        0,
                        65528
                    )
                }
                composer.endReplaceGroup()
                // Closes the outer column opened before the inner one.
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            // Skipped compositions keep the previously emitted content as it is.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Copies the constructor arguments into the fields that the remembered handlers capture; p1
     * becomes content, and p2 to p6 become the five boolean states in order.
     */
    init {
        this.state = state
        content = p1
        enabled = p2
        expanded = p3
        checked = p4
        hidden = p5
        focused = p6
    }
}
