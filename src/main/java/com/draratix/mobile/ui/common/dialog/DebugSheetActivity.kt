/*
 * Hosts a Compose modal bottom sheet through showModalSheet and finishes the activity when the
 * sheet asks to be dismissed.
 */
package com.draratix.mobile.ui.common.dialog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import app.dashboard.ui.BaseHiltActivity
import app.dashboard.ui.showModalSheet

class DebugSheetActivity : BaseHiltActivity() {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // With skipPartiallyExpanded true the sheet has no half-height stop, only expanded or
            // hidden.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Reuse the remembered callback unless the activity instance changed
            val dismiss = remember(this@DebugSheetActivity) { { finish() } }
            showModalSheet(sheetState = sheetState, onDismissRequest = dismiss)
        }
    }
}
