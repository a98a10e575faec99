/*
 * Internal contract for the SDK core: a shared running flag, the app context, dispatchers and a
 * lifecycle owner, plus suspend calls that attach or detach a DXALifecycleObserver. getInstance
 * builds a new DXASdkCoreImpl on each call.
 */
package com.zalbetia.dxa.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.core.observers.DXALifecycleObserver

internal interface DXASdkCore {

    var running: Boolean

    val appContext: Context

    val dispatchers: DXADispatchers

    val lifecycleOwner: LifecycleOwner

    suspend fun disableDxaLifecycleListener(
        listener: DXALifecycleObserver,
    )

    suspend fun enableDxaLifecycleListener(
        listener: DXALifecycleObserver,
    )

    companion object {

        fun getInstance(
            context: Context,
            dxaDispatchers: DXADispatchers,
        ): DXASdkCore = DXASdkCoreImpl(context, dxaDispatchers)
    }
}
