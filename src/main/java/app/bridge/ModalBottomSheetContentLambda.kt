/*
 * Lays out a bottom sheet's body as a height-capped column of sheet content, followed by a footer
 * surface that is shifted down with a graphics-layer translation. The footer's graphics layer
 * works out the visible sheet height from the window height, the sheet's offset and the bottom
 * inset. It then writes the space left above the footer into heightLimitState, which the column
 * reads as its maximum height on the next composition. The footer body itself is drawn by
 * ModalSheetBodyLambda.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import app.textfield.conditional

internal class ModalBottomSheetContentLambda(
    private val density: Density,
    private val isDismissible: Boolean,
    private val maxHeight: Int,
    private val containerHeightState: State<Int>,
    private val heightLimitState: MutableFloatState,
    private val containerColor: Color,
    private val sheetContent: @Composable ColumnScope.() -> Unit,
    private val sheetOffsetState: State<Float>,
    private val sheetHeightState: State<Int>,
    private val contentPadding: PaddingValues,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxHeight()) {
            val scrollState = rememberScrollState()
            // The maximum height is the pixel value the footer's layer last stored, converted to
            // dp, so it trails the layer by one recomposition; the verticalScroll modifier is
            // handed to conditional together with !isDismissible.
            Column(
                modifier = Modifier
                    .heightIn(max = density.run { heightLimitState.floatValue.toDp() })
                    .conditional(!isDismissible) { verticalScroll(scrollState) },
            ) {
                sheetContent()
            }

            val body = ModalSheetBodyLambda(density, sheetHeightState, contentPadding, content)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .graphicsLayer {
                        // Pins the bottom bar to the lower edge of the visible sheet area
                        // and limits the scrollable content to the space above it.
                        val visibleHeight = maxHeight - sheetOffsetState.value - containerHeightState.value
                        // Example: maxHeight 2000, offset 400 and inset 100 give 1500 visible; a
                        // 300 px footer is moved down 1200 px, and 1200 becomes the column's
                        // limit.
                        translationY = visibleHeight - size.height
                        heightLimitState.floatValue = visibleHeight - size.height
                    },
                color = containerColor,
            ) {
                body()
            }
        }
    }
}
