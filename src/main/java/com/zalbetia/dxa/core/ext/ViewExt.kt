/*
 * Sorts views into widget kinds by class, and captures a view as a bitmap. Some checks exclude
 * others: an ImageButton counts as a button and not as an image, and a TextView counts as text
 * only when it is not an input field, button or progress bar. isAll is true when any kind matches.
 */
package com.zalbetia.dxa.core.ext

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.zalbetia.dxa.common.log.DXALogger

internal fun View.isButton(): Boolean {
    return this is ImageButton || this is Button
}

internal fun View.isImage(): Boolean {
    return this is ImageView && !this.isButton()
}

internal fun View.isProgress(): Boolean {
    return this is ProgressBar
}

internal fun View.isInputText(): Boolean {
    return this is EditText || this is TextInputLayout
}

internal fun View.isText(): Boolean {
    return (this is TextView && !this.isInputText() && !this.isButton() && !this.isProgress())
}

internal fun View.isWebView(): Boolean {
    return this is WebView
}

internal fun View.isAll(): Boolean {
    return isButton() || isImage() || isInputText() || isProgress() || isText() || isWebView()
}

internal fun View.takeScreenshot(): Bitmap? {
    return try {
        // drawToBitmap throws when the view is not laid out; any exception is logged and becomes
        // null.
        this.drawToBitmap()
    } catch (e: Exception) {
        DXALogger.default.log("oops something goes wrong while calling takeScreenshot", e)
        null
    }
}

/**
 * isScrollableView
 *
 * Check if view is scrollable
 */
internal fun View.isScrollableView(): Boolean {
    // Only these framework and AndroidX containers, or their subclasses, count as scrollable; any
    // other custom scrolling view returns false.
    return this is android.widget.ScrollView || this is NestedScrollView
            || this is android.widget.HorizontalScrollView
            || this is android.widget.ListView
            || this is android.widget.GridView
            || this is RecyclerView
            || this is ViewPager
            || this is androidx.viewpager2.widget.ViewPager2
}
