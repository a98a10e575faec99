package com.zalbetia.dxa

import android.content.Context
import android.os.Build
import android.util.Log
import app.settings.EnvironmentConfig
import com.zalbetia.dxa.buildercommon.DisabledZalbetiaDXA
import com.zalbetia.dxa.buildercommon.EmptyZalbetiaDXA
import com.zalbetia.dxa.buildercommon.ZalbetiaDXA
import com.zalbetia.dxa.buildercommon.ZalbetiaDXABuilder

class ConfigurableGraphImpl(
    context: Context,
    buildConfig: ZalbetiaDXABuildConfig,
) : ConfigurableGraph {

    /**
     * The SDK is built on the first read of dxaSdk. The default lazy is synchronized, so it is
     * built only once per graph.
     */
    private val dxaSdkLazy = lazy { buildSdk(buildConfig, context) }

    companion object {

        /**
         * Builds the ZalbetiaDXA SDK if the configured SDK level is Android 10 (API 29) or higher.
         * Returns a fallback instance for unsupported SDK versions or errors.
         *
         * @param buildConfig The build configuration for the SDK.
         * @param context The context used to initialize the SDK.
         * @return An instance of ZalbetiaDXA.
         */
        fun buildSdk(buildConfig: ZalbetiaDXABuildConfig, context: Context): ZalbetiaDXA {
            val minSdkVersion = Build.VERSION_CODES.Q

            // Unsupported levels get a DisabledZalbetiaDXA instead of an exception, so callers
            // always receive a usable instance.
            if (buildConfig.versionSDKInt < minSdkVersion) {
                Log.e("ZalbetiaDXA", "ZalbetiaDXA is not supported on API level ${Build.VERSION.SDK_INT}")
                return DisabledZalbetiaDXA()
            }

            // Any Exception thrown while building becomes EmptyZalbetiaDXA. Errors are not caught
            // and still propagate.
            return try {
                val builder = ZalbetiaDXABuilder(
                    context = context,
                    collectionUrl = EnvironmentConfig.getCollectorUrl()
                )
                builder.build()
            } catch (e: Exception) {
                Log.e("ZalbetiaDXA", "Error creating ZalbetiaDXA", e)
                EmptyZalbetiaDXA()
            }
        }
    }

    /**
     * Provides access to the ZalbetiaDXA SDK instance.
     * Lazily initializes the instance if not already created.
     *
     * @return The lazily created instance of ZalbetiaDXA.
     */
    override val dxaSdk: ZalbetiaDXA get() = dxaSdkLazy.value
}
