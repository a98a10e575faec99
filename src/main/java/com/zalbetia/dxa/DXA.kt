package com.zalbetia.dxa

import android.content.Context
import com.zalbetia.dxa.buildercommon.ZalbetiaDXA

/**
 * A singleton object for managing the ZalbetiaDXA SDK instance.
 */
object DXA {

    /**
     * Volatile makes the write inside the lock visible to the unlocked first read.
     */
    @Volatile
    private var sdkInstance: ZalbetiaDXA? = null

    /**
     * Retrieves the singleton instance of the ZalbetiaDXA SDK.
     * If the instance is not initialized, it creates a new instance using the provided context.
     *
     * @param context The context used to initialize the SDK.
     * @return The singleton instance of ZalbetiaDXA.
     */
    fun getInstance(context: Context): ZalbetiaDXA {
        // Only the first caller's context is used to build the SDK. Later contexts are ignored
        // once the instance exists.
        return sdkInstance ?: synchronized(this) {
            sdkInstance ?: ConfigurableGraph.create(
                context = context,
                buildConfig = ZalbetiaDXABuildConfig.INSTANCE
            ).dxaSdk.also { sdkInstance = it }
        }
    }
}
