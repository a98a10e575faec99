/*
 * Registers a scroll-state listener on an AbsListView that sends a ScrollData sample into the
 * producer channel whenever the list enters the idle, fling or touch-scroll state. invoke suspends
 * in awaitClose, and the listener is cleared when the channel closes.
 */
package com.zalbetia.dxa.core.observers

import android.widget.AbsListView

import com.zalbetia.dxa.common.log.DXALogger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AbsListViewScrollCollector(private val view: AbsListView, 
                                private val listener: ScrollableItemsListener) {
    suspend fun invoke(producer: ProducerScope<ScrollData>) {
        // AbsListView holds a single scroll listener, so setting null removes whichever one is
        // set.
        fun clearScrollListener(view: AbsListView) {
            view.setOnScrollListener(null)
        }

        object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when (scrollState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE,
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING,
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL  -> {
                        val firstChild = view.getChildAt(0)
                        // An empty list has no first child and reports 0. Otherwise every row
                        // above is treated as being as tall as the first visible child: position
                        // 3, height 100 and top -40 give 3*100 - (-40) = 340.
                        val offsetY = if (firstChild == null) 0
                            else view.firstVisiblePosition * firstChild.height - firstChild.top
                        ScrollData(view.scrollX, offsetY, System.currentTimeMillis()).also {
                            DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID ${view.id} scrollData $it")
                            // trySend does not suspend, so a full or closed channel drops the
                            // sample.
                            producer.trySend(it)
                        }
                    }

                }
            }

            override fun onScroll(view: AbsListView, scrollState: Int, totalItemCount: Int, arg3: Int) {
            }
        }.also {
            view.setOnScrollListener(it)
        }.also {
            producer.awaitClose {
                clearScrollListener(view)
            }
        }
    }
}
