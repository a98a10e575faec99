package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Application

/**
 * Gives the running Application; listeners are told when it is first found.
 */
object ApplicationProvider {

    val applicationListeners: MutableList<(Application) -> Unit> = mutableListOf()

    @JvmStatic
    fun getApplication(): Application? = ApplicationProviderKt.getApplication()
}
