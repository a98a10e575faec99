/*
 * Writes into enabledState whether system animations are on, judged by the global animator
 * duration scale.
 */
package app.splash

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState

suspend fun animatorScaleCheck(context: Context, enabledState: MutableState<Boolean>) {
    // Check Global Animator Scale
    val animatorDurationScale: Float =
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f,
        )
    // A missing setting reads as 1.0, so only a scale of exactly 0 marks animations as off.
    enabledState.value = !(animatorDurationScale == 0.0f)
}
