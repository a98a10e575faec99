package app.outage.ui

import app.util.combine.DateFormats2
import foundation.Arrangements
import app.flowlayout.ButtonStyles
import foundation.RowButtonScope
import keys.KeyHashUpdater
import material.Palette
import material.PaletteLocals
import material.TextKit
import material.TypeScale
import material.TypeScaleLocals
import modifier.Alignments
import modifier.Materializer
import modifier.UiModifier
import node.UiNode
import app.StringResources
import app.compose.runtime.ComposeScope
import runtime.RuntimeErrors
import updater.NodeUpdater
import java.time.ZoneId

/**
 * Button content: a title line, then the time the outage was reported when it is known.
 */
class RowButtonComposable(
    val outage: CydeFenStatusViewState
) : Function3<RowButtonScope, ComposeScope, Int, Unit> {
    override fun invoke(p1: RowButtonScope, p2: ComposeScope, p3: Int) {
        // When the change bits masked by 0x11 equal 16 and the composer allows skipping, the whole
        // group is skipped and the previous content stays.
        if ((p3 and 0x11) == 16 && p2.isSkipping()) {
            p2.skipToGroupEnd()
        } else {
            val modifier = UiModifier.Companion
            val measurePolicy = ButtonStyles.columnMeasurePolicy(Arrangements.top, Alignments.start, p2, 0)
            val keyHash = p2.compoundKey().hashCode()
            val locals = p2.currentLocals()
            val materialized = Materializer.materialize(p2, modifier)
            val factory = UiNode.nodeFactory
            // An applier must be present, otherwise RuntimeErrors.invalidApplier is called.
            if (p2.applier() == null) {
                RuntimeErrors.invalidApplier()
            }
            p2.startReusableNode()
            // The node is created on first insertion and reused on later recompositions.
            if (p2.isInserting()) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            NodeUpdater.update(UiNode.setMeasurePolicy, p2, measurePolicy)
            NodeUpdater.update(UiNode.setResolvedLocals, p2, locals)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (p2.isInserting() || p2.rememberedValue() != keyHash) {
                KeyHashUpdater.updateKeyHash(keyHash, p2, keyHash, setKeyHash)
            }
            NodeUpdater.update(UiNode.setModifier, p2, materialized)
            TextKit.text(StringResources.loadString(2132018939, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
            val reportedAt = outage.reportedAt
            // The optional "Reported" line sits in its own replace group, so it can appear or
            // disappear without shifting later content.
            p2.startReplaceGroup(963865121)
            if (reportedAt != null) {
                // The time is shown in the device's current time zone.
                val formatter = DateFormats2.OUTAGE_FORMAT.withZone(ZoneId.systemDefault())
                val text = "Reported " + formatter.format(reportedAt)
                val style = (p2.consume(TypeScaleLocals.current) as TypeScale).smallBody
                TextKit.text(text, null, (p2.consume(PaletteLocals.current) as Palette).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 65530)
            }
            p2.endReplaceGroup()
            p2.endNode()
        }
    }
}
