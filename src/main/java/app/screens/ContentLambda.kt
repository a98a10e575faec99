package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/** Screen content that reads the latest view state and forwards actions to the view model. */
internal fun screenContent(
    onClose: () -> Unit,
    viewModel: CydeFenValidateViewModel,
    viewState: State<CydeFenValidateViewState>
): @Composable () -> Unit = {
    val value = viewState.value
    val onAction = remember(viewModel) { viewModel::submitAction }
    SearchScreen(value, onClose, onAction)
}

/** Wraps [content] in a box whose laid-out size is written to [size]. */
internal fun measuredContent(
    modifier: Modifier,
    size: MutableState<IntSize>,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    val onPositioned = remember { { coordinates: androidx.compose.ui.layout.LayoutCoordinates -> size.value = coordinates.size } }
    Box(
        modifier = modifier.onGloballyPositioned(onPositioned),
        propagateMinConstraints = true
    ) {
        // With propagateMinConstraints, content gets the box's minimum constraints and fills at
        // least the space the box is given. The size written above is the box's, updated whenever
        // it is positioned.
        content()
    }
}
