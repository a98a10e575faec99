/*
 * Draws a secure-email section as a column. It holds a header row with a title and a tappable
 * link, then a divider and a large text. The link's click action is built from onClick and a
 * formatted resource whose only argument is a host made from "secure.", the app flavor's domain
 * and ".com". In inspection mode no configuration is read and the action receives empty text
 * instead. Nodes are emitted straight through the composer, so every start call must meet its end
 * call in the same order on every pass. The remembered interaction channel and click action must
 * keep their slot positions.
 */
package app.contact

import app.StringResources
import app.layout.Arrangements
import app.layout.AutoPayState
import app.layout.ColumnLayout
import app.layout.Shape
import app.compose.runtime.ComposeScope
import app.compose.runtime.ErrorHelper
import app.callback.CompositeKeyUpdater
import app.callback.StringBuilderFinisher
import app.di.AppConfig
import app.functions.Action
import app.functions.TriFunction
import app.graph.GraphInitializer
import app.focus.InteractionChannel
import app.focus.InteractionChannelImpl
import app.node.UiNode
import app.platform.InspectionLocals
import app.platform.TextSink
import app.render.NodeUpdater
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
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
 * onClick is the sink handed, together with the formatted text, to the remembered click action.
 */
class SecureEmailContent(
    val onClick: TextSink,
) : TriFunction<AutoPayState, ComposeScope, Int, Unit> {
    override fun invoke(
        outlinedCard: AutoPayState,
        composer: ComposeScope,
        changed: Int,
    ) {
        // The body is skipped only when the flags masked with 0x11 equal 16 and the composer
        // allows skipping. For example, changed = 17 gives 17 and recomposes, while 16 may skip.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Outer column node
            val modifier =
                e_2
                    .j(Modifier, 0.0F, 0.0F, 0.0F, LocalDimens.current(composer).verticalSpacing, 7)
            // Despite its name, contentColor holds the column's measure policy, written by the
            // first setter below.
            val contentColor =
                ColumnLayout.measurePolicy(Arrangements.columnArrangement, Alignments.start, composer, 0)
            // Hash of the current composite key. It is pushed to the node only on insert or when
            // the remembered value differs.
            val refViewerContainer =
                composer.compositeKeyHashCode.hashCode()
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
            // Opens the outer column. It stays open until the final endNode, so the row, divider
            // and bottom text are its children.
            composer.startReusableNode()
            // The first pass creates the node from the factory. Later passes reuse it and only
            // rerun the setters.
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
            // The key is written for a new node, or when the remembered hash no longer matches.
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
            // The materialized modifier is set last, after policy, locals and key.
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
            // Measure policy for the header row, built from rowArrangement with vertical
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
            // Opens the header row inside the column. It closes at the first endNode, right after
            // the link.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(
                    UiNode.ComposeNodeFactory,
                )
            } else {
                composer.useNode()
            }
            // The same setter references as the column, applied to the row with its own values.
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
                    StringResources.get(2132018022, composer),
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
            // Reads the inspection-mode local. The cast throws if the local holds anything other
            // than a Boolean.
            val open =
                composer.consume(
                    InspectionLocals.localInspectionMode,
                ) as Boolean
            // In inspection mode no host is resolved
            val str =
                if (open) {
                    // This branch still opens and closes one group, so both branches leave the
                    // group stack balanced.
                    composer.startReplaceGroup(-69498352)
                    composer.endReplaceGroup()
                    ""
                } else {
                    val list =
                        EnvironmentConfig.alertTypes
                    val dev =
                        ServiceEnvironment.DEV
                    composer.startReplaceGroup(-1803354214)
                    // A one-element argument array. The format resource below takes the host as
                    // its only argument.
                    val formatArgs =
                        arrayOfNulls<Any>(1)
                    val opco = AppConfig.flavor
                    // The host is assembled from "secure.", the flavor's domain and ".com", in
                    // that order.
                    formatArgs[0] =
                        StringBuilderFinisher.finish(
                            StringBuilder("secure."),
                            opco.domain,
                            ".com",
                        )
                    // The formatted result becomes str. str feeds only the click action; the
                    // visible link text is a different resource read further down.
                    val stringResource =
                        StringResources.format(
                            2132018016,
                            formatArgs,
                            composer,
                        )
                    composer.endReplaceGroup()
                    stringResource
                }
            // The ripple indication for the link is obtained on each pass, outside any remember.
            val roundedCornerShape =
                RippleKit.ripple(6, 0.0F)
            composer.startReplaceGroup(-1803336811)
            var rememberedValue =
                composer.rememberedValue()
            // Created once, on the first pass that reaches this slot. Later passes reuse the same
            // InteractionChannelImpl.
            if (rememberedValue == ComposeScope.EmptyComposerKey) {
                rememberedValue =
                    InteractionChannelImpl()
                composer.updateRememberedValue(rememberedValue)
            }
            val anInterface =
                rememberedValue as InteractionChannel
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1803334560)
            // Click action remembered per handler and link text
            val refMemoKey =
                composer.changedInstance(onClick)
            val refMemoKey2 =
                composer.changed(str)
            var rememberedValue2 =
                composer.rememberedValue()
            // Uses `or` rather than `||`, so both changed checks always run. Each one records a
            // value in a slot, and skipping the second would shift the slots read after it.
            if (refMemoKey or refMemoKey2 ||
                rememberedValue2 == ComposeScope.EmptyComposerKey
            ) {
                // Rebuilt from the current onClick and str whenever either changes. The action
                // therefore never keeps an older sink or text, for example after leaving
                // inspection mode.
                rememberedValue2 =
                    GraphInitializer(
                        onClick,
                        4,
                        str,
                    )
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceGroup()
            val stringResource3 =
                StringResources.get(2132018021, composer)
            // The link shows stringResource3 in linkColor and titleSmall. It is made clickable via
            // c_2.a with the remembered channel, the ripple and the action, and the cast throws if
            // that slot holds a different type.
            ButtonKit
                .text(
                    stringResource3,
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
                        .current(
                            composer,
                        ).linkColor,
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
            // Closes the header row. The divider and text below are children of the column.
            composer.endNode()
            // A divider with no modifier between the header row and the bottom text.
            DividerKit
                .divider(
                    null,
                    0.0F,
                    0L,
                    composer,
                    0,
                    7,
                )
            // Text in displayMedium. Its modifier comes from e_2.g with both spacing values.
            ButtonKit
                .text(
                    StringResources.get(2132018020, composer),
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
            // Closes the outer column opened at the start of the body.
            composer.endNode()
        }
    }
}
