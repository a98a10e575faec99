/*
 * A suspend step that sets the visible flag to true unless the report state already holds a
 * UiText.Value; the coroutine scope it receives is unused.
 */
package app.cydefen.report

import androidx.compose.runtime.MutableState
import app.textfield.UiText
import kotlinx.coroutines.CoroutineScope

class DownloadTask(
    private val reportState: MutableState<UiText>,
    private val visibleFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(value: CoroutineScope) {
        // When the state is a Value, the flag is left as it was and is never reset to false.
        if (reportState.value !is UiText.Value) {
            visibleFlag.value = true
        }
    }
}
