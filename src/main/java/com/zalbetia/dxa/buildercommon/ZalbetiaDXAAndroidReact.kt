package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.enums.DXAConfigurationMask

/**
 * The calls shared by native Android and React Native builds: manual screens and masking.
 */
interface ZalbetiaDXAAndroidReact : ZalbetiaDXAAllPlatforms {

    fun startNewScreen(name: String)

    fun stopScreen()

    fun mask(activity: Activity, views: List<View>)

    fun unmask(activity: Activity, views: List<View>)

    fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>)

    fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>)
}
