/*
 * Bundles a window root's view, its on-screen frame and its layout parameters; the derived token
 * and type checks let Screenshot place activity windows beneath dialogs that share their token.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.graphics.Rect
import android.os.IBinder
import android.view.View
import android.view.WindowManager

internal data class ViewRootData(
    val view: View,
    val winFrame: Rect,
    val layoutParams: WindowManager.LayoutParams,
) {
    val windowToken: IBinder?
        get() = layoutParams.token
    val isActivityType: Boolean
        get() = layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
    val isDialogType: Boolean
        get() = layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION
}
