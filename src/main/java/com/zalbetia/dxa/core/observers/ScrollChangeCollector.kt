/*
 * Sends every scroll change of a plain View into a producer channel as ScrollData and clears the
 * view's scroll-change listener once the channel closes. invoke stays suspended in awaitClose
 * until then.
 */
package com.zalbetia.dxa.core.observers

import android.view.View

import com.zalbetia.dxa.common.log.DXALogger

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ScrollChangeCollector(private val view: View) {
	suspend fun invoke(producer: ProducerScope<ScrollData>) {
		fun onScrollChange(
			view: View,
			producer: ProducerScope<ScrollData>,
			v: View,
			scrollX: Int,
			scrollY: Int,
			oldScrollX: Int,
			oldScrollY: Int
		) {
			// The callback's own coordinates are ignored. The position is read from view when the
			// callback runs, together with the current time in milliseconds.
			ScrollData(view.scrollX, view.scrollY, System.currentTimeMillis()).also {
				DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll sID ${view.id} scrollData $it")
				producer.trySend(it)
			}
		}

		fun clearScrollChangeListener(view: View) {
			DXALogger.default.log("♻️ ScrollableItemsListener::awaitClose called!")
			view.setOnScrollChangeListener(null)
		}

		// A View holds one scroll-change listener, so this replaces any earlier one. Passing null
		// on close removes it.
		view.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
			onScrollChange(
				view,
				producer,
				v,
				scrollX,
				scrollY,
				oldScrollX,
				oldScrollY
			)
		}
		// trySend inside the callback does not suspend, so a full or closed channel drops that
		// sample.
		producer.awaitClose {
			clearScrollChangeListener(view)
		}
	}
}
