/*
 * Exposes the ZalbetiaDXA SDK through an interface whose factory always returns a
 * ConfigurableGraphImpl built from the given context and build config.
 */
package com.zalbetia.dxa

import android.content.Context
import com.zalbetia.dxa.buildercommon.ZalbetiaDXA

interface ConfigurableGraph {
    val dxaSdk: ZalbetiaDXA

    companion object {
        fun create(context: Context, buildConfig: ZalbetiaDXABuildConfig): ConfigurableGraph {
            return ConfigurableGraphImpl(context = context, buildConfig = buildConfig)
        }
    }
}
