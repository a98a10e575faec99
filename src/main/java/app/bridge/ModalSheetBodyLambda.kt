/*
 * Draws the sheet footer as a full-width, horizontally centred column with a divider above the
 * caller's content. The column is padded at the bottom by the pixel height from heightState, so
 * the content sits above that area.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

internal class ModalSheetBodyLambda(
    private val density: Density,
    private val heightState: State<Int>,
    private val padding: PaddingValues,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading the state here recomposes the footer whenever the height changes; the pixel
        // value is converted to dp with the supplied density.
        val height = heightState.value
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = density.run { height.toDp() }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider()
            Box(
                modifier = Modifier.padding(this@ModalSheetBodyLambda.padding)
            ) {
                content()
            }
        }
    }
}
