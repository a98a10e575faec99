package app.api

import android.os.Handler
import android.os.Looper
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.network.DraratixResponse
import common.Result
import resources.Callback

/**
 * The reply handler of the legacy calls: hands a reply's data, changed by [map], to the callback
 * on the main thread, or the error that stopped the call. A reply without data delivers null.
 * (Stands for the merged per-call handler classes whose bodies the tree lacks.)
 */
class ReplyRelay<T>(private val callback: Callback<*>?, private val map: (T) -> Any? = { it }) :
    (DraratixResponse<out T>?, ServiceError?) -> Unit {

    override fun invoke(response: DraratixResponse<out T>?, error: ServiceError?) {
        val value = if (error == null) response?.data?.let(map) else null
        @Suppress("UNCHECKED_CAST")
        BoolHash.deliver(callback as Callback<Any?>?, Result(value, error), Handler(Looper.getMainLooper()))
    }

    companion object {
        /** A caller's parameter map as a request body (keys are the body's member names). */
        @Suppress("UNCHECKED_CAST")
        fun body(params: Map<*, *>?): Map<String, Any> = (params ?: emptyMap<String, Any>()) as Map<String, Any>
    }
}
