// Stand-in for the vendor's feedback SDK (com.zalbetia.digital.mobilesdk), which is not in the tree and
// not served. Only the members the app calls: it keeps the service token, the custom parameters and the
// forms asked for in memory, and answers through the callbacks.
package com.zalbetia.digital.mobilesdk

import android.content.Context

object ZalbetiaDigital {
    private var serviceToken: String? = null
    private val customParameters = LinkedHashMap<String, Any?>()
    private val shownForms = mutableListOf<Pair<String, Map<String, Any?>>>()

    /** Parameters set so far, for the forms shown next. */
    val parameters: Map<String, Any?> get() = synchronized(customParameters) { customParameters.toMap() }

    /** Each form asked for, with the parameters it was shown with. */
    val forms: List<Pair<String, Map<String, Any?>>> get() = shownForms.toList()

    @JvmStatic
    fun init(context: Context, token: String, callback: MDResultCallback) {
        if (token.isBlank()) {
            callback.onError(MDExternalError("A service token is required"))
            return
        }
        serviceToken = token
        callback.onSuccess()
    }

    @JvmStatic
    fun setCustomParameter(key: String, value: Any?) {
        synchronized(customParameters) { customParameters[key] = value }
    }

    @JvmStatic
    fun setCustomParameters(parameters: Map<String, Any?>) {
        // The payment confirmation sets them from a background thread.
        synchronized(customParameters) { customParameters.putAll(parameters) }
    }

    @JvmStatic
    fun showForm(formId: String, callback: MDResultCallback) {
        if (serviceToken == null) {
            callback.onError(MDExternalError("The SDK is not initialised"))
            return
        }
        shownForms += formId to customParameters.toMap()
        callback.onSuccess()
    }
}
