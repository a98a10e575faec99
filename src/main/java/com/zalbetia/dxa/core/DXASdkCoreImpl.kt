/*
 * Implements the SDK core by keeping the given context and dispatchers and by adding or removing
 * observers on the process-wide lifecycle from ProcessLifecycleOwner. The lifecycle owner is taken
 * from the current activity the first time it is read.
 */
package com.zalbetia.dxa.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.core.observers.DXALifecycleObserver

internal class DXASdkCoreImpl(
    context: Context,
    dxaDispatchers: DXADispatchers
) : DXASdkCore {
    override var running: Boolean = false

    override val appContext: Context = context

    /**
     * Worked out once on first read and then cached, so a later change of the current activity is
     * not reflected here.
     */
    override val lifecycleOwner: LifecycleOwner by lazy { getCurrentLifecycleOwner() }

    override val dispatchers: DXADispatchers = dxaDispatchers

    override suspend fun disableDxaLifecycleListener(listener: DXALifecycleObserver) {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(listener)
    }

    override suspend fun enableDxaLifecycleListener(listener: DXALifecycleObserver) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(listener)
    }

    companion object {

        private fun getCurrentLifecycleOwner(): LifecycleOwner {
            val activity = ActivityProvider.currentActivity
            // The cast requires the activity that is current when lifecycleOwner is first read to
            // implement LifecycleOwner.
            return activity as LifecycleOwner
        }
    }
}
