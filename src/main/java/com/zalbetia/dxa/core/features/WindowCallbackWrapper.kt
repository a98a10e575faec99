package com.zalbetia.dxa.core.features

import android.view.MotionEvent
import android.view.Window
import com.zalbetia.dxa.core.observers.DXAWindowCallback

/**
 * The window callback FeatureTouch installs: every touch goes to its gesture detector before the
 * window's own callback handles it as usual.
 */
internal class WindowCallbackWrapper(
    private val featureTouch: FeatureTouch,
    originalCallback: Window.Callback
) : DXAWindowCallback(originalCallback) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        featureTouch.gestureDetector.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
}
