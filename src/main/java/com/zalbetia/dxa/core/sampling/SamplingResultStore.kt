/*
 * Keeps the latest SamplingResult, which starts as a default instance so get never returns null.
 */
package com.zalbetia.dxa.core.sampling

import com.zalbetia.dxa.common.internal.models.SamplingResult

internal class SamplingResultStore {
    var samplingResult: SamplingResult = SamplingResult()

    fun get(): SamplingResult = samplingResult
    fun put(samplingResult: SamplingResult) {
        this.samplingResult = samplingResult
    }
}
