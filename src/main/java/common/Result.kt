package common

import com.draratix.mobile.service.ServiceError

/** The outcome of a service call: its data, or the error that stopped it. */
class Result<T>(@JvmField val data: T?, @JvmField val error: ServiceError?) {
    fun isSuccess(): Boolean = error == null
}
