/*
 * Supplies pieces for an info bottom sheet: the Material 3 drag handle, a single text line, and a
 * padded column with an image above a caption. Each is a stored lambda, so callers can pass it
 * straight into a slot parameter, and the private ones are reachable only inside this object.
 */
package app.bridge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme

object InfoComposables {

    /**
     * The opt-in is required because BottomSheetDefaults is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val InfoComposable: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    private val InfoTextLambda: @Composable () -> Unit = {
        Text(stringResource(2132017340))
    }

    private val InfoModalSheetLambda: @Composable ColumnScope.() -> Unit = {
        // A padded, horizontally centered column with an image and a text
        Column(
            modifier = Modifier.padding(AppTheme.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is emitted before the text, so it comes first.
            Image(painterResource(2131231571), contentDescription = null)
            // The image has no content description, so accessibility services read only this text.
            Text(stringResource(2132017339))
        }
    }
}
