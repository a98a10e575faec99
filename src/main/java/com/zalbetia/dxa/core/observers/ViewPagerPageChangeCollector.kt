/*
 * Attaches a page-change listener to a ViewPager that sends a ScrollData sample into the producer
 * channel on every page-scroll callback, so samples arrive continuously while the pager is dragged
 * or settling. invoke suspends in awaitClose and detaches the listener when the channel closes.
 */
package com.zalbetia.dxa.core.observers

import androidx.viewpager.widget.ViewPager

import com.zalbetia.dxa.common.log.DXALogger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ViewPagerPageChangeCollector(private val pager: ViewPager) {
    suspend fun invoke(producer: ProducerScope<ScrollData>) {
        fun removePageChangeListener(pager: ViewPager, callback: ViewPager.OnPageChangeListener) {
            DXALogger.default.log("♻️ ScrollableItemsListener::awaitClose called!")
            pager.removeOnPageChangeListener(callback)
        }

        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
                // The page, offset and pixel arguments are unused. The position comes from the
                // pager's own scrollX and scrollY, with the current time in milliseconds.
                ScrollData(pager.scrollX, pager.scrollY, System.currentTimeMillis())
                    .also {
                        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for ViewPager scrollData $it")
                        producer.trySend(it)
                    }
            }

            override fun onPageSelected(arg0: Int) {
            }
        }.also {
            pager.addOnPageChangeListener(it)
        }.also {
            // The second also receives the same listener object, so exactly the added instance is
            // removed.
            producer.awaitClose {
                removePageChangeListener(pager, it)
            }
        }
    }
}
