/*
 * Scans the activity's views, keeps the scrollable ones and makes sure each one has an id. It then
 * starts the detectScroll that matches each view's type and stores the resulting list in the
 * listener's scrollJobs under scrollJobId.
 */
package com.zalbetia.dxa.core.observers

import android.app.Activity
import android.widget.GridView
import android.widget.ListView
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.ext.isScrollableView
import com.zalbetia.dxa.core.ext.scanViews

internal class ScrollableViewsDetector(private val listener: ScrollableItemsListener,
                              private val scrollJobId: Long,
                              private val activity: Activity) {
    suspend fun invoke() {
        listener.scrollJobs[scrollJobId] = activity.scanViews().also {
                DXALogger.default.log("🎯 ScrollableItemsListener::detectScroll scanViews $it ")
            }
            .filter { it.isScrollableView() }
            .map {
                // The id step runs before dispatch for every scrollable view, whatever its type.
                // The value that also returns is discarded.
                it.also { listener.createIdIfNeeded(it) }
                // The branches have identical bodies but still differ. Each single-type branch
                // smart-casts it, which selects the detectScroll overload for that type. The
                // combined ScrollView/NestedScrollView branch does not smart-cast, so it calls the
                // overload for its declared type.
                when (it) {
                    is GridView -> {
                        listener.detectScroll(it)
                    }
                    is ListView -> {
                        listener.detectScroll(it)
                    }
                    is ScrollView,
                    is NestedScrollView -> {
                        listener.detectScroll(it)
                    }
                    is RecyclerView -> {
                        listener.detectScroll(it)
                    }
                    is ViewPager -> {
                        listener.detectScroll(it)
                    }
                    else -> {
                        // An unsupported view yields null, so the stored list still holds one
                        // entry for each scrollable view.
                        DXALogger.default.log("🎯 ScrollableItemsListener::detectScroll not supported for view $it ")
                        null
                    }
                }
            }
    }
}
