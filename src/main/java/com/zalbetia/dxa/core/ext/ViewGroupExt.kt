/*
 * Lists a group's direct children in order, or recursively only the leaf views beneath it, with
 * nested groups and empty groups left out.
 */
package com.zalbetia.dxa.core.ext

import android.view.View
import android.view.ViewGroup

internal fun ViewGroup.getViews(): List<View> {
    return (0 until childCount).asSequence().map { getChildAt(it) }.toList()
}

internal fun ViewGroup.getViewsRecursive(): List<View> {
    return getViews().flatMap { view ->
        (view as? ViewGroup)?.getViewsRecursive()
            ?: listOf(view)
    }
}
