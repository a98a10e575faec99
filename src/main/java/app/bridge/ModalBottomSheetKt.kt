/*
 * Wraps the Material 3 modal bottom sheet so its content is split into a height-capped upper area
 * and a footer that stays at the bottom of the visible sheet. It gathers the window height, the
 * sheet's current offset and the navigation-bar and keyboard bottom insets as state objects. It
 * hands these, with a shared heightLimitState, to ModalBottomSheetContentLambda, which the
 * Material 3 sheet runs as its content. The remaining appearance and behaviour parameters are
 * forwarded to the Material 3 call, with elevation passed as tonalElevation.
 */
package app.bridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet as Material3ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    isDismissible: Boolean = false,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    elevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { WindowInsets(0, 0, 0, 0) },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = AppTheme.spacing.paddingHorizontal,
        vertical = AppTheme.spacing.paddingVertical,
    ),
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Shared between the footer's graphics layer, which writes it, and the content column, which
    // reads it as a pixel height cap; rememberSaveable keeps the last value across recreation.
    val heightLimitState = rememberSaveable { mutableFloatStateOf(0f) }
    // Window height in pixels. It is recomputed when the
    // configuration changes.
    val windowHeight = remember(configuration, density) { with(density) { configuration.screenHeightDp.dp.roundToPx() } }
    // requireOffset only runs when this derived state is read, which happens in the footer's
    // graphics layer after the sheet has been laid out.
    val sheetOffsetState = remember { derivedStateOf { sheetState.requireOffset() } }
    val isImeVisible = WindowInsets.isImeVisible
    val bottomInsets = WindowInsets.navigationBars
    val imeInsets = WindowInsets.ime
    // Navigation-bar bottom inset in pixels, used as the footer's bottom padding.
    val sheetHeightState = remember(density) {
        derivedStateOf { bottomInsets.getBottom(density) }
    }
    // Larger of the keyboard and navigation-bar bottom insets: an 800 px keyboard and a 48 px bar
    // give 800, and 48 once the keyboard hides; keying on isImeVisible rebuilds the derived state
    // when the keyboard appears or leaves.
    val containerHeightState = remember(isImeVisible, density) {
        derivedStateOf { maxOf(imeInsets.getBottom(density), bottomInsets.getBottom(density)) }
    }
    // Rebuilt on every recomposition, so it holds the current parameters and state objects.
    val contentLambda: ModalBottomSheetContentLambda = ModalBottomSheetContentLambda(
        density,
        isDismissible,
        windowHeight,
        containerHeightState,
        heightLimitState,
        containerColor,
        sheetContent,
        sheetOffsetState,
        sheetHeightState,
        contentPadding,
        content
    )
    // With the default contentWindowInsets of zero, bottom insets are handled by this wrapper's
    // own footer padding and positioning.
    Material3ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = elevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = contentWindowInsets,
        properties = properties,
    ) {
        contentLambda()
    }
}
