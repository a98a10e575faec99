/*
 * Holds reusable composable lambdas for the payment sheet: fixed text labels, loading indicators,
 * two icon-label-icon rows, and a block that shows up to three info banners based on a
 * CardFormState. Each lambda is wrapped in a ComposableLambdaHolder with its own integer key, and
 * the banner block reaches its banner contents through three of those holders. Most lambdas first
 * check their change bits and skip drawing when the scope allows it.
 */
package app.payment

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.attrs.AppCompatRadioButtonKt
import app.attrs.IconKt
import app.attrs.Icons
import app.attrs.LoadingIndicators
import app.attrs.ThemeColors
import app.attrs.ThemeLocals
import app.banner.InfoBanner
import app.banner.PrimaryBannerIcon
import app.banner.SecondaryBannerIcon
import app.compose.runtime.ComposableLambdaHolder
import app.compose.runtime.ComposeScope
import app.compose.runtime.ErrorHelper
import app.flowlayout.ButtonScope
import app.flowlayout.ColumnArrangement
import app.flowlayout.ColumnScopeCompat
import app.flowlayout.RowLayouts
import app.flowlayout.RowScopeCompat
import app.StringResources
import app.layout.LayoutChecks
import app.layout.ModifierMaterializer
import app.layout.RowAlignment
import app.payment2.CardFormState
import app.thermostat.ui.ComposeNodeFactory
import app.thermostat.ui.ComposeSetBlock
import app.thermostat.ui.CompositeKeyHashUpdater
import functions.Function2
import functions.QuadFunction
import functions.TriFunction

object PaymentSheetComposables {
    val EmptyRowAction = QuadFunction<ColumnScopeCompat, CardFormState, ComposeScope, Int, Unit> { p1: ColumnScopeCompat, p2: CardFormState, p3: ComposeScope, p4: Int ->
    }

    val RowButtonLabel = TriFunction<ButtonScope, ComposeScope, Int, Unit> { p1: ButtonScope, p2: ComposeScope, p3: Int ->
        if ((p3 and 0x11) == 16 && p2.skipping()) {
            p2.skipToGroupEnd()
        } else {
            // Only the text is supplied, from a string resource looked up through the scope. Every
            // other parameter gets a zero, null or false value.
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132017369, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
        }
    }

    // Row node: leading icon, weighted label, trailing icon
    val WeightedRowContent = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            // Every two-argument lambda here skips only when the bits in 3 equal exactly 2 (p2 =
            // 2, not 3) and the scope reports skipping.
            p1.skipToGroupEnd()
        } else {
            val fill = Modifier.fillMaxWidth()
            // Children are spaced by the theme's spacing dimension and centered vertically. The
            // policy is built before the node starts so it can be attached to it.
            val rowPolicy = RowLayouts.rowMeasurePolicy(
                ColumnArrangement.spacedBy(ThemeLocals.dimens(p1).spacing), RowAlignment.CenterVertically, p1, 48)
            // The composite key hash, the current locals and the materialized fill-width modifier
            // are all read before the node starts, then applied to it right after.
            val keyHash = p1.compositeKeyHash().hashCode()
            val localMap = p1.currentLocalMap()
            val modifier = ModifierMaterializer.materialize(p1, fill)
            val constructor = ComposeNodeFactory.Constructor
            // A missing applier is reported before any node is started.
            if (p1.applier() == null) {
                ErrorHelper.invalidApplier()
            }
            // Starts a reusable node, then creates one with the constructor when inserting or
            // reuses the existing one. The measure policy, locals, key hash and modifier are then
            // applied, the children follow, and endNode closes the node.
            p1.startReusableNode()
            if (p1.inserting()) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            ComposeSetBlock.set(ComposeNodeFactory.SetMeasurePolicy, p1, rowPolicy)
            ComposeSetBlock.set(ComposeNodeFactory.SetLocalMap, p1, localMap)
            val setKeyHash = ComposeNodeFactory.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // it, so reuse with an equal hash performs no update.
            if (p1.inserting() || p1.rememberedValue() != keyHash) {
                CompositeKeyHashUpdater.update(keyHash, p1, keyHash, setKeyHash)
            }
            ComposeSetBlock.set(ComposeNodeFactory.SetModifier, p1, modifier)
            // Both icons use an empty content description and the theme's icon tint.
            IconKt.Icon(Icons.resource(2131231317, 6, p1), "", null, ThemeColors.tint(p1).iconColor, p1, 48, 4)
            if (!(1.0f > 0.0)) {
                LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Only the label carries a weight (1, fill = true); the two icons are unweighted.
            val element = LayoutWeightElement(1.0f, true)
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132017370, p1), element, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131068)
            IconKt.Icon(Icons.resource(2131231312, 6, p1), "", null, ThemeColors.tint(p1).iconColor, p1, 48, 4)
            // Closes the node started above, so every child emitted since startReusableNode
            // belongs to this row.
            p1.endNode()
        }
    }

    // Row node: leading icon, weighted label, trailing icon
    val WeightedRowContentAlt = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            // Follows the same node sequence as WeightedRowContent. Only the leading icon and the
            // label resources differ; the trailing icon resource is shared.
            val fill = Modifier.fillMaxWidth()
            val rowPolicy = RowLayouts.rowMeasurePolicy(
                ColumnArrangement.spacedBy(ThemeLocals.dimens(p1).spacing), RowAlignment.CenterVertically, p1, 48)
            val keyHash = p1.compositeKeyHash().hashCode()
            val localMap = p1.currentLocalMap()
            val modifier = ModifierMaterializer.materialize(p1, fill)
            val constructor = ComposeNodeFactory.Constructor
            if (p1.applier() == null) {
                ErrorHelper.invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting()) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            ComposeSetBlock.set(ComposeNodeFactory.SetMeasurePolicy, p1, rowPolicy)
            ComposeSetBlock.set(ComposeNodeFactory.SetLocalMap, p1, localMap)
            val setKeyHash = ComposeNodeFactory.SetCompositeKeyHash
            if (p1.inserting() || p1.rememberedValue() != keyHash) {
                CompositeKeyHashUpdater.update(keyHash, p1, keyHash, setKeyHash)
            }
            ComposeSetBlock.set(ComposeNodeFactory.SetModifier, p1, modifier)
            IconKt.Icon(Icons.resource(2131231319, 6, p1), "", null, ThemeColors.tint(p1).iconColor, p1, 48, 4)
            if (!(1.0f > 0.0)) {
                LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132017371, p1), element, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131068)
            IconKt.Icon(Icons.resource(2131231312, 6, p1), "", null, ThemeColors.tint(p1).iconColor, p1, 48, 4)
            p1.endNode()
        }
    }

    /**
     * SecondaryPillButtonLabel, SecondaryPillButtonText and PrimaryPillButtonLabel differ only in
     * their string resource.
     */
    val SecondaryPillButtonLabel = TriFunction<RowScopeCompat, ComposeScope, Int, Unit> { p1: RowScopeCompat, p2: ComposeScope, p3: Int ->
        if ((p3 and 0x11) == 16 && p2.skipping()) {
            p2.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132019584, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
        }
    }

    val SecondaryPillButtonText = TriFunction<RowScopeCompat, ComposeScope, Int, Unit> { p1: RowScopeCompat, p2: ComposeScope, p3: Int ->
        if ((p3 and 0x11) == 16 && p2.skipping()) {
            p2.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132018239, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
        }
    }

    val PrimaryPillButtonLabel = TriFunction<RowScopeCompat, ComposeScope, Int, Unit> { p1: RowScopeCompat, p2: ComposeScope, p3: Int ->
        if ((p3 and 0x11) == 16 && p2.skipping()) {
            p2.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132018240, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
        }
    }

    /**
     * Draws a loading indicator, passing nulls and zeros for every argument except the scope and
     * the final mask. SpacerContent and GapContent below have the same body.
     */
    val DividerContent = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            LoadingIndicators.indicator(null, 0.0f, 0.0f, null, 0L, p1, 196608)
        }
    }

    /**
     * TitleText, SubtitleText and DescriptionText each draw one string resource. Through holders
     * 12, 13 and 14, they become the contents of the three banners in PaymentMethodContent.
     */
    val TitleText = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132019602, p1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
        }
    }

    val SubtitleText = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132019604, p1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
        }
    }

    val DescriptionText = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            AppCompatRadioButtonKt.ButtonKit(StringResources.text(2132019607, p1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
        }
    }

    val EmptyListAction = QuadFunction<ColumnScopeCompat, CardFormState, ComposeScope, Int, Unit> { p1: ColumnScopeCompat, p2: CardFormState, p3: ComposeScope, p4: Int ->
    }

    val SpacerContent = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            LoadingIndicators.indicator(null, 0.0f, 0.0f, null, 0L, p1, 196608)
        }
    }

    val GapContent = Function2<ComposeScope, Int, Unit> { p1: ComposeScope, p2: Int ->
        if ((p2 and 3) == 2 && p1.skipping()) {
            p1.skipToGroupEnd()
        } else {
            LoadingIndicators.indicator(null, 0.0f, 0.0f, null, 0L, p1, 196608)
        }
    }

    /**
     * This lambda has no skip check, so its body runs on every invocation.
     */
    val PaymentMethodContent = QuadFunction<ColumnScopeCompat, CardFormState, ComposeScope, Int, Unit> { p1: ColumnScopeCompat, p2: CardFormState, p3: ComposeScope, p4: Int ->
        p3.startReplaceGroup(1734415678)
        if (p2.showTitle) {
            // The holder properties are read when this lambda runs, not when it is created, so
            // declaring them further down the object does not leave them null here. The title uses
            // PrimaryBannerIcon, while the subtitle and description use SecondaryBannerIcon.
            InfoBanner.show(null, PrimaryBannerIcon, ComposableLambdaHolder12, p3, 3072)
        }

        p3.endReplaceGroup()
        p3.startReplaceGroup(1734423645)
        if (p2.showSubtitle) {
            InfoBanner.show(null, SecondaryBannerIcon, ComposableLambdaHolder13, p3, 3072)
        }

        p3.endReplaceGroup()
        if (p2.showDescription) {
            InfoBanner.show(null, SecondaryBannerIcon, ComposableLambdaHolder14, p3, 3072)
        }
    }

    init {
        ComposableLambdaHolder(-823628083, EmptyRowAction, false)
    }

    /**
     * Each holder pairs a fixed integer key with one lambda and passes false as the third
     * argument. Object properties initialize in declaration order, so each lambda must be declared
     * above its holder, or the holder would receive null.
     */
    val ComposableLambdaHolder = ComposableLambdaHolder(-1034328406, DividerContent, false)

    val ComposableLambdaHolder2 = ComposableLambdaHolder(-1582713244, SecondaryPillButtonLabel, false)

    init {
        ComposableLambdaHolder(-1221809662, EmptyListAction, false)
    }

    val ComposableLambdaHolder4 = ComposableLambdaHolder(987498007, SpacerContent, false)

    val ComposableLambdaHolder5 = ComposableLambdaHolder(1767043489, RowButtonLabel, false)

    val ComposableLambdaHolder6 = ComposableLambdaHolder(-1663610990, WeightedRowContent, false)

    val ComposableLambdaHolder7 = ComposableLambdaHolder(-1881202935, WeightedRowContentAlt, false)

    val ComposableLambdaHolder8 = ComposableLambdaHolder(-561428606, GapContent, false)

    val ComposableLambdaHolder9 = ComposableLambdaHolder(925581689, SecondaryPillButtonText, false)

    val ComposableLambdaHolder10 = ComposableLambdaHolder(-1323638805, PrimaryPillButtonLabel, false)

    /**
     * Holders 12 to 14 are the banner contents that PaymentMethodContent reads.
     */
    val ComposableLambdaHolder12 = ComposableLambdaHolder(905494416, TitleText, false)

    val ComposableLambdaHolder13 = ComposableLambdaHolder(-1021926585, SubtitleText, false)

    val ComposableLambdaHolder14 = ComposableLambdaHolder(-475533944, DescriptionText, false)

    init {
        ComposableLambdaHolder(-1555172046, PaymentMethodContent, false)
    }
}
