/*
 * Groups ids, numeric values, an asset string and a BaseRequest payload into one value.
 */
package com.zalbetia.dxa.common.internal.models

import request.BaseRequest

data class SessionInfoData(
    val wid: Number,
    val sid: String,
    val lid: String,
    val passed: Number,
    val asset: String,
    val ipHandling: Number?,
    val sessionData: BaseRequest,
)
