// Stand-in for the vendor feedback SDK's result callback (see ZalbetiaDigital.kt).
package com.zalbetia.digital.mobilesdk

interface MDResultCallback {
    fun onSuccess()

    fun onError(error: MDExternalError?)
}
