/*
 * Holds either a success value or an exception, and exposes both through shared data and error
 * properties on the base type.
 */
package com.zalbetia.dxa.data

sealed class DxaResult<out D>(private val rawData: Any? = null, private val rawError: Exception? = null) {
    class Success<D>(override val data: D) : DxaResult<D>(data, null)
    class Error<D>(override val error: Exception) : DxaResult<D>(null, error)

    /**
     * On an Error, data returns null cast unchecked to D, so check error first.
     */
    @Suppress("UNCHECKED_CAST")
    open val data: D
        get() = this.rawData as D

    open val error: Exception?
        get() = this.rawError
}
