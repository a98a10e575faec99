/*
 * Builds a serializable snapshot of app and device details, with sV as the only field the caller
 * must always supply. Every other field has a default read at construction from Build,
 * SDKVersionProvider or the application context.
 */
package com.zalbetia.dxa.common.entity

import android.content.Context
import android.os.Build
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.DeviceType
import com.zalbetia.dxa.common.extensions.getScreenHeight
import com.zalbetia.dxa.common.extensions.getScreenWidth
import com.zalbetia.dxa.common.extensions.isTablet
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated each time an instance is built, so ApplicationProvider must already
 * return a Context. dT picks the tablet or phone value by isTablet(), os reads like "14 (API level
 * 34)", and ss like "1080x2340". ss and curTime stay mutable.
 */
@Serializable
data class AppMiscellaneous(
    @SerialName("aV") val aV: String = SDKVersionProvider.appVersion,
    @SerialName("sV") val sV: String,
    @SerialName("os") val os: String = Build.VERSION.RELEASE + " (API level " + Build.VERSION.SDK_INT + ")",
    @SerialName("aL") val aL: Int = 0,
    @SerialName("dF") val dF: String = "Android",
    @SerialName("dT") val dT: String = if ((ApplicationProvider.getApplication() as Context).isTablet()) DeviceType.TABLET.value else DeviceType.PHONE.value,
    @SerialName("d") val d: String = Build.MANUFACTURER + " " + Build.MODEL,
    @SerialName("cT") val cT: String = ConnectivityType.NONE.value,
    @SerialName("ss") var ss: String = "${(ApplicationProvider.getApplication() as Context).getScreenWidth()}x${(ApplicationProvider.getApplication() as Context).getScreenHeight()}",
    @SerialName("curTime")var curTime: Long? = null
) : CollectionType()
