package com.draratix.mobile.ui.common.container

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Web view that will support nesting inside a scroll view. The out of the box version will cause a small range
 * for where the web view can be scrolled. This solves that issue.
 */
class ScrollableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        // Once the page reaches its edge, the parent may intercept again and carry on the scroll.
        requestDisallowInterceptTouchEvent(false)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Each touch stops parents from intercepting, so the page scrolls before the outer scroll
        // view.
        requestDisallowInterceptTouchEvent(true)

        return super.onTouchEvent(e)
    }
}
