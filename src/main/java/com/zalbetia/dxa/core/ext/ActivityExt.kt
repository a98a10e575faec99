/*
 * Lists the direct children of the window's root view, which is cast to a ViewGroup.
 */
package com.zalbetia.dxa.core.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal fun Activity.scanViews(): List<View> {
    return window.decorView.rootView.run { this as ViewGroup }.children.toList()
}
