/*
 * Attaches a page-change listener to a ViewPager that sends one ScrollData sample into the
 * producer channel for each scroll-state change, not for each scrolled frame. It removes the
 * listener when the channel closes, and invoke stays suspended in awaitClose until then.
 */
package com.zalbetia.dxa.core.observers

import androidx.viewpager.widget.ViewPager

import com.zalbetia.dxa.common.log.DXALogger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ViewPagerScrollStateCollector(private val pager: ViewPager) {
    suspend fun invoke(producer: ProducerScope<ScrollData>) {
        fun removeScrollStateListener(pager: ViewPager, callback: ViewPager.OnPageChangeListener) {
            DXALogger.default.log("♻️ ScrollableItemsListener::awaitClose called!")
            pager.removeOnPageChangeListener(callback)
        }

        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
                // The new state in arg0 is not sent. Each sample holds only the pager's scroll
                // position and the current time, so a drag that settles gives one sample at each
                // state transition.
                ScrollData(pager.scrollX, pager.scrollY, System.currentTimeMillis())
                    .also {
                        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for ViewPager scrollData $it")
                        producer.trySend(it)
                    }
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(arg0: Int) {
            }
        }.also {
            pager.addOnPageChangeListener(it)
        }.also {
            // The second also receives the same listener object, so exactly the added instance is
            // removed.
            producer.awaitClose {
                removeScrollStateListener(pager, it)
            }
        }
    }
}
