/*
 * Keeps a RecyclerView scroll listener attached for as long as the producer channel stays open,
 * and passes each scroll callback to the listener's detectScroll along with the scrolled view.
 */
package com.zalbetia.dxa.core.observers

import androidx.recyclerview.widget.RecyclerView

import com.zalbetia.dxa.common.log.DXALogger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class RecyclerViewScrollCollector(private val recyclerView: RecyclerView, 
                                    private val listener: ScrollableItemsListener) {
    suspend fun invoke(producer: ProducerScope<ScrollData>) {
        fun removeScrollListener(recyclerView: RecyclerView, callback: RecyclerView.OnScrollListener) {
            DXALogger.default.log("♻️ ScrollableItemsListener::awaitClose called!")
            recyclerView.removeOnScrollListener(callback)
        }

        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Samples go through detectScroll, not through this producer. The producer only
                // sets how long the callback stays attached.
                listener.detectScroll(recyclerView)
            }
        }.also {
            recyclerView.addOnScrollListener(it)
        }.also {
            // The second also receives the same listener object, so the removal targets the exact
            // instance that was added. RecyclerView holds several listeners and removes them by
            // identity.
            producer.awaitClose {
                removeScrollListener(recyclerView, it)
            }
        }
    }
}
