/*
 * Draws a phone-number section as a column. It starts with a header row holding a title and, when
 * showCallSection is set, a tappable number link wired to phoneClickHandler. Below come a divider,
 * a large heading, and up to four CardTextUi entries for gas and electric numbers, each shown only
 * when its flag is true. Only the first electric entry is preceded by a divider. Nodes are emitted
 * directly through the composer, so every start call must meet its end call in the same order on
 * every pass. The interaction channel and the click action are remembered inside the call-section
 * group, so they exist only while that section is shown.
 */
package app.contact

import app.StringResources
import app.functions.ActionFactoryLambda
import app.layout.Arrangements
import app.layout.AutoPayState
import app.layout.ColumnLayout
import app.layout.Shape
import app.compose.runtime.ComposeScope
import app.compose.runtime.ErrorHelper
import app.callback.CompositeKeyUpdater
import app.feature.R
import app.functions.Action
import app.functions.TriFunction
import app.focus.InteractionChannel
import app.focus.InteractionChannelImpl
import app.node.UiNode
import app.platform.TextSink
import app.render.NodeUpdater
import app.textfield.ButtonKit
import app.textfield.DividerKit
import app.textfield.RippleKit
import app.textfield.ThemeColors
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.compose.runtime.LocalDimens
import app.ui.theme.TypographyScale
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2

/**
 * Five visibility flags and the sink used by the link's click action. All of them are read
 * directly inside invoke on each pass.
 */
class PhoneNumbersContent(
    val showGasFirstPhone: Boolean,
    val showGasSecondPhone: Boolean,
    val showElectricFirstPhone: Boolean,
    val showElectricSecondPhone: Boolean,
    val showCallSection: Boolean,
    val phoneClickHandler: TextSink,
) : TriFunction<AutoPayState, ComposeScope, Int, Unit> {
    override fun invoke(
        outlinedCard: AutoPayState,
        composer: ComposeScope,
        changed: Int,
    ) {
        // The body is skipped only when the flags masked with 0x11 equal 16 and the composer
        // allows skipping. For example, changed = 16 may skip, while changed = 17 gives 17 and
        // always recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Outer column node
            val modifier =
                e_2
                    .j(
                        Modifier,
                        0.0F,
                        0.0F,
                        0.0F,
                        LocalDimens.current(composer).verticalSpacing,
                        7,
                    )
            // Despite its name, contentColor holds the column's measure policy. The first setter
            // applied to the new node writes it.
            val contentColor =
                ColumnLayout.measurePolicy(Arrangements.columnArrangement, Alignments.start, composer, 0)
            // Hash of the current composite key. It is compared with the remembered value below,
            // so the key is pushed only on insert or when it differs.
            val refViewerContainer =
                composer.compositeKeyHashCode.hashCode()
            // The composition-local map in scope here. The second setter stores it on the column
            // node.
            val currentComposer =
                composer.currentCompositionLocalMap
            val modifier11 =
                ModifierMaterializer
                    .materialize(composer, modifier)
            // Emitting a node needs an applier. Without one, ErrorHelper.invalidApplier is called
            // before the node is started.
            if (composer.applier == null) {
                ErrorHelper.invalidApplier()
            }
            // Opens the outer column. It stays open through the header, heading and all cards, and
            // only the final endNode closes it.
            composer.startReusableNode()
            // The first pass creates the node from the factory. Later passes reuse the node at
            // this position and only rerun the setters.
            if (composer.inserting) {
                composer.createNode(
                    UiNode.ComposeNodeFactory,
                )
            } else {
                composer.useNode()
            }
            val elements =
                UiNode.ComposeSetFactory
            NodeUpdater.set(
                elements,
                composer,
                contentColor,
            )
            val elements2 =
                UiNode.ComposeSetCompositionLocals
            NodeUpdater.set(
                elements2,
                composer,
                currentComposer,
            )
            val elements3 =
                UiNode.ComposeSetBlock
            // The key is written for a new node, or when the remembered hash differs from the one
            // just read.
            if (composer.inserting ||
                composer.rememberedValue() != refViewerContainer
            ) {
                CompositeKeyUpdater
                    .update(
                        refViewerContainer,
                        composer,
                        refViewerContainer,
                        elements3,
                    )
            }
            val elements4 =
                UiNode.ComposeSetModifier
            // The modifier is set after the policy, locals and key. It was materialized before the
            // node started.
            NodeUpdater.set(
                elements4,
                composer,
                modifier11,
            )
            // Header row node
            val modifier12 =
                e_2
                    .f(
                        f_2.a.then(MinimumInteractiveModifier),
                        LocalDimens.current(composer).horizontalSpacing,
                    )
            // Row measure policy for the header, built from rowArrangement with vertical
            // centering.
            val measurePolicy =
                Shape
                    .measurePolicy(
                        Arrangements.rowArrangement,
                        Alignments.centerVertically,
                        composer,
                        54,
                    )
            // Read afresh for the row's own position instead of reusing the column's hash.
            val refViewerContainer2 =
                composer.compositeKeyHashCode.hashCode()
            val contentColor2 =
                composer.currentCompositionLocalMap
            val modifier13 =
                ModifierMaterializer
                    .materialize(composer, modifier12)
            if (composer.applier == null) {
                ErrorHelper.invalidApplier()
            }
            // Opens the header row inside the column. It closes at the first endNode, after the
            // optional link.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(
                    UiNode.ComposeNodeFactory,
                )
            } else {
                composer.useNode()
            }
            // The same four setter references as the column, now carrying the row's own values.
            NodeUpdater.set(
                elements,
                composer,
                measurePolicy,
            )
            NodeUpdater.set(
                elements2,
                composer,
                contentColor2,
            )
            if (composer.inserting ||
                composer.rememberedValue() !=
                refViewerContainer2
            ) {
                CompositeKeyUpdater
                    .update(
                        refViewerContainer2,
                        composer,
                        refViewerContainer2,
                        elements3,
                    )
            }
            NodeUpdater.set(
                elements4,
                composer,
                modifier13,
            )
            // Header title in titleLarge with no modifier.
            ButtonKit
                .text(
                    StringResources.get(2132018015, composer),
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
                    TypographyScale.titleLarge,
                    composer,
                    0,
                    0,
                    65534,
                )
            // Replace group around the optional call section. When showCallSection turns false,
            // the remembered channel and action inside are dropped with the group.
            composer.startReplaceGroup(1302403677)
            if (showCallSection) {
                // This resource is both the link text and, further down, the serviceType of the
                // second gas and second electric cards.
                val stringResource4 =
                    StringResources.get(2132018014, composer)
                // The ripple indication for the link is obtained on each pass, outside any
                // remember.
                val roundedCornerShape =
                    RippleKit.ripple(6, 0.0F)
                composer.startReplaceGroup(-1873162730)
                var rememberedValue =
                    composer.rememberedValue()
                // Created once, on the first pass that reaches this slot. Later passes reuse the
                // same InteractionChannelImpl while the group stays in place.
                if (rememberedValue == ComposeScope.EmptyComposerKey) {
                    rememberedValue =
                        InteractionChannelImpl()
                    composer.updateRememberedValue(rememberedValue)
                }
                val anInterface =
                    rememberedValue as InteractionChannel
                composer.endReplaceGroup()
                // Separate group holding the click action, so its slots follow the channel's slot
                // in a fixed order.
                composer.startReplaceGroup(-1873160189)
                // Click action remembered per handler and number text
                val refMemoKey =
                    composer.changedInstance(
                        phoneClickHandler,
                    )
                val refMemoKey2 =
                    composer.changed(stringResource4)
                var rememberedValue2 =
                    composer.rememberedValue()
                // Uses `or` rather than `||`, so both changed checks run on every pass. Each check
                // records its argument in a slot, and short-circuiting past the second would shift
                // the slots read after it.
                if (refMemoKey or refMemoKey2 ||
                    rememberedValue2 == ComposeScope.EmptyComposerKey
                ) {
                    // Built from the current handler and text whenever either one changes. The
                    // remembered action therefore never keeps an older handler or number text.
                    rememberedValue2 =
                        ActionFactoryLambda(
                            phoneClickHandler,
                            2,
                            stringResource4,
                        )
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceGroup()
                // The link shows stringResource4 in linkColor and titleSmall. It is made clickable
                // through c_2.a with the remembered channel, the ripple and the action. Both cast
                // sites throw if a slot holds a different type.
                ButtonKit
                    .text(
                        stringResource4,
                        androidx.compose.foundation.c_2
                            .a(
                                Modifier,
                                anInterface,
                                roundedCornerShape,
                                false,
                                null,
                                rememberedValue2 as Action,
                                28,
                            ),
                        ThemeColors
                            .current(composer)
                            .linkColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TypographyScale.titleSmall,
                        composer,
                        0,
                        0,
                        65528,
                    )
            }
            // Closed whether or not showCallSection was true, keeping starts and ends paired.
            composer.endReplaceGroup()
            // Closes the header row. Everything after this is a child of the column.
            composer.endNode()
            // A divider with no modifier between the header and the number list.
            DividerKit
                .divider(
                    null,
                    0.0F,
                    0L,
                    composer,
                    0,
                    7,
                )
            // Heading in displayMedium. Its modifier comes from e_2.g with both spacing values.
            ButtonKit
                .text(
                    StringResources.get(2132017999, composer),
                    e_2
                        .g(
                            Modifier,
                            LocalDimens.current(composer).horizontalSpacing,
                            LocalDimens.current(composer).verticalSpacing,
                        ),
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
                    TypographyScale.displayMedium,
                    composer,
                    0,
                    0,
                    65532,
                )
            // Each card has its own keyed replace group. Flipping one flag adds or removes only
            // that group's content without shifting the groups after it.
            composer.startReplaceGroup(1207003326)
            if (showGasFirstPhone) {
                CardTextUi(
                    modifier = null,
                    companyName = StringResources.get(2132018019, composer),
                    serviceType = StringResources.get(2132018018, composer),
                    phoneRes = R.string.phone_number_gas_1,
                    composer = composer,
                    changed = 3072,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1207014344)
            // The second gas entry is passed an empty companyName and a different changed value
            // than the first-phone cards. Its serviceType is the same resource as the call-section
            // link.
            if (showGasSecondPhone) {
                CardTextUi(
                    modifier = null,
                    companyName = "",
                    serviceType = StringResources.get(2132018014, composer),
                    phoneRes =
                        R.string.phone_number_gas_2,
                    composer = composer,
                    changed = 3120,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1207023858)
            // Only the first electric entry is preceded by a divider, built with the e_2.j
            // modifier and horizontalSpacing. It is emitted only when its own flag is true,
            // whatever the gas flags are.
            if (showElectricFirstPhone) {
                DividerKit
                    .divider(
                        e_2
                            .j(
                                Modifier,
                                LocalDimens.current(composer).horizontalSpacing,
                                0.0F,
                                0.0F,
                                0.0F,
                                14,
                            ),
                        0.0F,
                        0L,
                        composer,
                        0,
                        6,
                    )
                CardTextUi(
                    modifier = null,
                    companyName = StringResources.get(2132018013, composer),
                    serviceType = StringResources.get(2132018012, composer),
                    phoneRes =
                        R.string.phone_number_electric_1,
                    composer = composer,
                    changed = 3072,
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1207038482)
            // Mirrors the second gas entry: empty companyName, the link's resource as serviceType,
            // and no divider.
            if (showElectricSecondPhone) {
                CardTextUi(
                    modifier = null,
                    companyName = "",
                    serviceType = StringResources.get(2132018014, composer),
                    phoneRes =
                        R.string.phone_number_electric_2,
                    composer = composer,
                    changed = 3120,
                )
            }
            composer.endReplaceGroup()
            // Closes the outer column opened at the start of the body.
            composer.endNode()
        }
    }
}
