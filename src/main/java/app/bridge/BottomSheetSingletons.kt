package app.bridge

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Shared slot contents of the bottom sheets: the default drag handle.
 */
object BottomSheetSingletons {
    @OptIn(ExperimentalMaterial3Api::class)
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}
