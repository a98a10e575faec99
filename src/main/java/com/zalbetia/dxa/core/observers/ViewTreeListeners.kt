/*
 * Hooks draw, window-focus and scroll callbacks onto a root view's ViewTreeObserver and turns each
 * callback into timestamp emissions on shared flows. Each callback goes ahead only if the core SDK
 * is running and both experience and replay consent are granted. It then emits the current time to
 * the screenshot flow, and a scroll change also emits to the scroll flow. enable and disable need
 * the same root view, so that the stored listener instances match.
 */
package com.zalbetia.dxa.core.observers

import android.view.View
import android.view.ViewTreeObserver
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.flows.SharedFlowsStore

internal class ViewTreeListeners
constructor(
    private val coreSdk: DXASdkCore,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val sharedFlows: SharedFlowsStore,
) {
    // Listeners are held as fields so that the same instances added in enable can be found and
    // removed in disable.
    private val onDrawListener = ViewTreeObserver.OnDrawListener { onDraw() }
    private val onWindowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus -> onWindowFocusChanged(hasFocus) }
    private val onScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }

    private fun onDraw() {
        val timestampMs = System.currentTimeMillis()

        coreSdk
            .takeIf {
                // If the SDK is stopped or either consent is missing, takeIf yields null and
                // nothing is emitted.
                it.running &&
                    validateCustomerConsents.canCollectExperienceData() &&
                    validateCustomerConsents.canCollectReplayData()
            }
            ?.let {
                // tryEmit never suspends; if the flow cannot take the value it returns false,
                // which is ignored here, so that signal is lost.
                sharedFlows.screenshotsMutableSharedFlow.tryEmit(timestampMs)
            }
    }

    private fun onWindowFocusChanged(hasFocus: Boolean) {
        val timestampMs = System.currentTimeMillis()

        DXALogger.default.log("📹  ViewTreeListeners::OnWindowFocusChangeListener")
        coreSdk
            .takeIf {
                it.running &&
                    validateCustomerConsents.canCollectExperienceData() &&
                    validateCustomerConsents.canCollectReplayData()
            }
            ?.let { sharedFlows.screenshotsMutableSharedFlow.tryEmit(timestampMs) }
    }

    private fun onScrollChanged() {
        val timestampMs = System.currentTimeMillis()

        DXALogger.default.log("📹  ViewTreeListeners::OnScrollChangedListener")
        coreSdk
            .takeIf {
                it.running &&
                    validateCustomerConsents.canCollectExperienceData() &&
                    validateCustomerConsents.canCollectReplayData()
            }
            ?.let {
                sharedFlows.screenshotsMutableSharedFlow.tryEmit(timestampMs)
                // Both flows get the single timestamp taken on entry, so they see the same
                // instant.
                sharedFlows.scrollsMutableSharedFlow.tryEmit(timestampMs)
            }
    }

    fun disable(rootView: View) {
        // A null viewTreeObserver makes the call do nothing.
        rootView.viewTreeObserver?.let {
            try {
                // Only removal of the draw listener is guarded; the other two removals still run
                // if it throws.
                it.removeOnDrawListener(onDrawListener)
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "📹 ViewTreeListeners::disable -> could not remove OnDrawListener!"
                )
            }
            it.removeOnWindowFocusChangeListener(onWindowFocusChangeListener)
            it.removeOnScrollChangedListener(onScrollChangedListener)
        }
    }

    fun enable(rootView: View) {
        rootView.viewTreeObserver?.let {
            try {
                // The three adds share one try, so a failure in any add skips the adds after it
                // and is only logged.
                it.addOnDrawListener(onDrawListener)
                it.addOnWindowFocusChangeListener(onWindowFocusChangeListener)
                it.addOnScrollChangedListener(onScrollChangedListener)
            } catch (exception: Exception) {
                DXALogger.default.log(
                    "📹 ViewTreeListeners::enable -> could not add OnDrawListener!"
                )
            }
        }
    }
}
