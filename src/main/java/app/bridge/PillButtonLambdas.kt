/*
 * Holds reusable composable lambdas: a bottom sheet drag handle and a pill row content showing the
 * label Submit.
 */
package app.bridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object PillButtonLambdas {

	/**
	 * Opt-in is needed because the drag handle comes from an experimental Material 3 API.
	 */
	@OptIn(ExperimentalMaterial3Api::class)
	public val dragHandle: @Composable () -> Unit = {
		BottomSheetDefaults.DragHandle()
	}

	public val primaryPillButtonContent: @Composable RowScope.() -> Unit = {
		Text("Submit")
	}
}
