/*
 * Draws a customer-service section as a column of nodes emitted straight through the composer. The
 * column holds a header row with a title and a second text line, then a divider and a residential
 * CardTextUi. After that come optional business and TTY cards, each behind its own flag and
 * divider, and a closing ButtonUi. The two constructor flags are the only values read from the
 * instance. Every startReusableNode, startReplaceGroup and remembered slot must be reached in the
 * same order on every pass, and each must be matched by its end call.
 */
package app.contact

import app.StringResources
import app.LambdaDispatcher
import app.layout.Arrangements
import app.layout.AutoPayState
import app.layout.ColumnLayout
import app.layout.Shape
import app.compose.runtime.ComposeScope
import app.compose.runtime.ErrorHelper
import app.callback.CompositeKeyUpdater
import app.feature.R
import app.functions.Function1
import app.functions.TriFunction
import app.node.UiNode
import app.render.NodeUpdater
import app.semantics.SemanticsModifiers
import app.textfield.ButtonKit
import app.textfield.DividerKit
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.compose.runtime.LocalDimens
import app.ui.theme.TypographyScale
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2

/**
 * Both flags are read directly inside invoke on each pass. Changing one decides which optional
 * cards are emitted at the next composition.
 */
class CustomerServiceContent(
    val showBusinessService: Boolean,
    val showTtyService: Boolean,
) : TriFunction<AutoPayState, ComposeScope, Int, Unit> {
    override fun invoke(
        outlinedCard: AutoPayState,
        composer: ComposeScope,
        changed: Int,
    ) {
        // The body is skipped only when the flags masked with 0x11 equal 16 and the composer
        // allows skipping. For example, changed = 16 gives 16 and 0x11 = 16, so the body may skip.
        // changed = 17 gives 17 and may not skip, so the whole column is recomposed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Outer column node
            val modifier =
                e_2
                    .j(Modifier, 0.0F, 0.0F, 0.0F, LocalDimens.current(composer).verticalSpacing, 7)
            // Despite its name, contentColor holds the column's measure policy. The first
            // NodeUpdater.set below writes it to the node.
            val contentColor =
                ColumnLayout.measurePolicy(Arrangements.columnArrangement, Alignments.start, composer, 0)
            // Hash of the current composite key. It is compared with the remembered value below,
            // so the key is pushed to the node only on insert or when it differs.
            val refViewerContainer =
                composer.compositeKeyHashCode.hashCode()
            // The composition-local map in scope here. The second setter below stores it on the
            // node.
            val currentComposer =
                composer.currentCompositionLocalMap
            // The modifier is materialized against the composer before the node is started, and it
            // is set on the node last.
            val modifier11 =
                ModifierMaterializer
                    .materialize(composer, modifier)
            // Emitting a node needs an applier. Without one, ErrorHelper.invalidApplier is called
            // before any node work starts.
            if (composer.applier == null) {
                ErrorHelper.invalidApplier()
            }
            // Opens the outer column node. It stays open through the header row, the cards and
            // ButtonUi, so all of them become its children. Only the final endNode closes it.
            composer.startReusableNode()
            // On first composition a fresh node comes from the factory. On later passes the
            // existing node at this position is reused, and the setters below update it in place.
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
            // The key is written when the node is new, or when the remembered hash no longer
            // matches the one read above. Otherwise the update is skipped.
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
            // Measure policy for the header row, built from rowArrangement and vertical centering.
            // It replaces the column policy when the shared setter is applied to the row node.
            val measurePolicy =
                Shape
                    .measurePolicy(
                        Arrangements.rowArrangement,
                        Alignments.centerVertically,
                        composer,
                        54,
                    )
            // Read afresh at the row's own position instead of reusing the column's value.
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
            // Opens the header row as a child of the column. The first endNode, right after the
            // second text, closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(
                    UiNode.ComposeNodeFactory,
                )
            } else {
                composer.useNode()
            }
            // The same four setter references used for the column are applied again. This time
            // they carry the row's policy, locals, key and modifier.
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
            // Title in titleLarge with no modifier. The other arguments are passed as zeros, nulls
            // and false.
            ButtonKit
                .text(
                    StringResources.get(2132018011, composer),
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
            // Outer replace group around the description text and its semantics, so their slots
            // stay grouped together.
            composer.startReplaceGroup(653573159)
            val stringResource17 =
                StringResources.get(2132018010, composer)
            composer.startReplaceGroup(-672863925)
            // Semantics callback remembered per description text
            val refMemoKey2 =
                composer.changed(stringResource17)
            var rememberedValue3 =
                composer.rememberedValue()
            // The lambda is rebuilt only when stringResource17 changed since the last pass or
            // nothing is remembered yet. Otherwise the same LambdaDispatcher instance is handed to
            // the semantics modifier again.
            if (refMemoKey2 || rememberedValue3 == ComposeScope.EmptyComposerKey) {
                rememberedValue3 =
                    LambdaDispatcher(
                        12,
                        stringResource17,
                    )
                composer.updateRememberedValue(rememberedValue3)
            }
            composer.endReplaceGroup()
            // The semantics come from the lambda built on stringResource17. The text shown below
            // is a different resource, so what is announced and what is displayed can differ.
            val modifier14 =
                SemanticsModifiers.semantics(
                    Modifier,
                    false,
                    rememberedValue3 as Function1<*, *>,
                )
            composer.endReplaceGroup()
            // Second header line in titleMedium. It carries the semantics modifier built above.
            ButtonKit
                .text(
                    StringResources.get(2132018009, composer),
                    modifier14,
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
                    TypographyScale.titleMedium,
                    composer,
                    0,
                    0,
                    65532,
                )
            // Closes the header row. The divider and cards below are children of the outer column.
            composer.endNode()
            // A divider with no modifier, spanning the column between the header and the first
            // card.
            DividerKit
                .divider(
                    null,
                    0.0F,
                    0L,
                    composer,
                    0,
                    7,
                )
            // The residential card is always emitted, whatever the flags are.
            CardTextUi(
                modifier = null,
                companyName = StringResources.get(2132018024, composer),
                serviceType = StringResources.get(2132018023, composer),
                phoneRes = R.string.customer_service_residential,
                composer = composer,
                changed = 3072,
            )
            // Each optional card has its own replace group with a fixed key. Toggling
            // showBusinessService adds or removes only this group's content and does not shift the
            // slots of the TTY section after it.
            composer.startReplaceGroup(362982627)
            if (showBusinessService) {
                // Unlike the first divider, this one gets a modifier from e_2.j fed with
                // horizontalSpacing. It separates the business card from the card above.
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
                    companyName = StringResources.get(2132018001, composer),
                    serviceType = StringResources.get(2132018000, composer),
                    phoneRes = R.string.customer_service_business,
                    composer = composer,
                    changed = 3072,
                )
            }
            // Closed whether or not the flag was true, so every start has its end.
            composer.endReplaceGroup()
            composer.startReplaceGroup(362996735)
            // The TTY card follows the same pattern as the business card: its own group, a divider
            // with that modifier, then the card.
            if (showTtyService) {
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
                    companyName = StringResources.get(2132018026, composer),
                    serviceType = StringResources.get(2132018025, composer),
                    phoneRes = R.string.customer_service_tty_ttd,
                    composer = composer,
                    changed = 3072,
                )
            }
            composer.endReplaceGroup()
            // ButtonUi is always the last child of the column, after any optional cards.
            ButtonUi(
                modifier = null,
                composer = composer,
                changed = 0,
            )
            // Closes the outer column opened by the first startReusableNode.
            composer.endNode()
        }
    }
}
