/*
 * Wraps a composable lambda so it draws inside a Box padded by the theme's large spacing;
 * ModalSheetLambda uses it to pad the sheet title.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

class BottomSheetContentLambda(
    val content: @Composable () -> Unit
) {

    @Composable
    fun invoke() {
        // Box padded on every side around the content
        Box(modifier = Modifier.padding(AppTheme.spacing.large)) {
            content()
        }
    }
}
