/*
 * Draws a pill-shaped segmented control whose segments come from a scope-built model and whose
 * indicator slides between them. The selected index is clamped, and an effect animates the saved
 * indicator position whenever that index changes. Each segment's text style is blended by its
 * distance from the indicator, every child is measured into the same fixed cell, and SegmentLayout
 * places the indicator under the segments at its animated offset.
 */
package app.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SurfaceColors
import app.ui.theme.TypographyScale
import kotlin.math.abs

/**
 * A segmented control with a sliding indicator. Every segment gets the same width and the
 * indicator is animated between them.
 */
@Composable
fun SlidingSegmentedControl(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onSelect: (Int) -> Unit,
    enabled: Boolean = true,
    colors: SegmentedControlColors = SegmentedControlColors(
        MaterialTheme.colorScheme.surface,
        MaterialTheme.colorScheme.surfaceVariant,
        SurfaceColors.outline,
        MaterialTheme.colorScheme.secondary,
        MaterialTheme.colorScheme.surfaceContainerLow.copy(alpha = 0.38f)
            .compositeOver(MaterialTheme.colorScheme.surface),
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colorScheme.surface),
        SurfaceColors.outline.copy(alpha = 0.38f),
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            .compositeOver(MaterialTheme.colorScheme.surface),
    ),
    animationDurationMillis: Int = 200,
    selectedTextStyle: TextStyle = TypographyScale.titleSmallBold,
    unselectedTextStyle: TextStyle = TypographyScale.titleSmall,
    content: SegmentedControlScope.() -> Unit,
) {
    // Running the scope DSL fills model.items, and their order fixes each segment's index, layout
    // id and onSelect value.
    val model = SegmentedControlModel().apply(content)
    val n = model.items.size
    // Out-of-range selections are pinned to the ends: 5 with three items becomes 2, and -1 becomes
    // 0.
    val clampedIndex = selectedIndex.coerceIn(0, n - 1)

    // The initial value starts the indicator on the selected segment, so the first frame shows no
    // slide, and the Saver carries it across saved-state restoration.
    val indicatorState = rememberSaveable(stateSaver = IndicatorAnimation.Saver) {
        mutableStateOf(IndicatorAnimation(clampedIndex, animationDurationMillis))
    }

    // Keyed on the clamped index, the effect restarts on each selection change, cancelling any
    // slide still running before animating toward the new segment.
    LaunchedEffect(clampedIndex) {
        val indicator = indicatorState.value
        indicator.position.animateTo(clampedIndex.toFloat(), indicator.animationSpec)
    }

    Layout(
        modifier = modifier
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = if (enabled) colors.borderColor else colors.disabledBorderColor,
                shape = CircleShape,
            )
            .background(if (enabled) colors.backgroundColor else colors.disabledBackgroundColor),
        content = {

            model.items.forEachIndexed { i, segment ->
                // 0 when the indicator sits on this segment, 1 when it is a full segment away or more
                val distance = abs(indicatorState.value.position.value - i).coerceAtMost(1f)
                // With distance 0.25 the style lies a quarter of the way from selected to
                // unselected, so the text changes gradually as the indicator passes.
                val style = lerp(selectedTextStyle, unselectedTextStyle, distance)

                // Each segment Box carries its index as layout id so the measure block can tell
                // segments from the indicator, and clicks show no ripple.
                Box(
                    modifier = Modifier
                        .layoutId(i)
                        .padding(
                            vertical = AppTheme.spacing.small,
                            horizontal = AppTheme.spacing.medium,
                        )
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            enabled = enabled,
                        ) { onSelect(i) },
                    contentAlignment = Alignment.Center,
                ) {
                    ProvideTextStyle(style.copy(textAlign = TextAlign.Center)) {
                        CompositionLocalProvider(
                            LocalContentColor provides if (enabled) colors.contentColor else colors.disabledContentColor,
                        ) {
                            segment.item()
                        }
                    }

                }
            }

            // Sliding indicator, found again by its layout id while measuring
            Box(
                Modifier
                    .layoutId(-1)
                    .background(if (enabled) colors.indicatorColor else colors.disabledIndicatorColor, CircleShape)
                    .border(1.dp, if (enabled) colors.borderColor else colors.disabledBorderColor, CircleShape)
            )
        },
    ) { measurables, constraints ->
        var totalWidth = constraints.maxWidth
        // Width is split evenly with integer division, so 301 px over three items gives 100 each,
        // and maxOf guards the division when there are no items.
        val itemWidth = totalWidth / maxOf(model.items.size, 1)

        // Height is the tallest minimum intrinsic height at the cell width, taken over every child
        // including the indicator.
        val maxHeight = measurables.maxOf { measurable ->
            measurable.minIntrinsicHeight(itemWidth)
        }

        // Fixed constraints make every segment and the indicator exactly one cell, so the
        // indicator covers a whole segment.
        val childConstraints = Constraints.fixed(itemWidth, maxHeight)
        val indicatorPlaceable = measurables.first { it.layoutId == -1 }.measure(childConstraints)
        // Filtering keeps emission order, so placeable i is segment i and lands at i * itemWidth.
        val placeables = measurables.filter { it.layoutId != -1 }.map { measurable ->
            measurable.measure(childConstraints)
        }

        // The control reports the full max width, even when integer division leaves unused pixels
        // at the right edge.
        layout(
            totalWidth,
            maxHeight,
            emptyMap(),
            SegmentLayout(indicatorPlaceable, itemWidth, placeables, indicatorState),
        )
    }
}
