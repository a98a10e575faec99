/*
 * Lets Retrofit interface methods return ServiceCall<T>. It matches only that return type and
 * wraps each Retrofit call in a ServiceCall, so that class's response handling applies to them.
 */
package app.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ServiceCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory declines the type, so the next registered
        // factory is tried. A raw ServiceCall with no type argument is declined here too.
        if (returnType !is ParameterizedType) {
            return null
        }

        val wrappedType = returnType.rawType
        if (wrappedType != ServiceCall::class.java) {
            return null
        }

        val valueType = returnType.actualTypeArguments[0]
        // The Retrofit branch of the merged TaggedWrapper (kind 8): each call is wrapped in a ServiceCall.
        return object : CallAdapter<Any, ServiceCall<Any>> {
            /**
             * For ServiceCall<TokenEntity>, TokenEntity is the type the converter decodes the body
             * into.
             */
            override fun responseType(): Type = valueType
            override fun adapt(call: retrofit2.Call<Any>): ServiceCall<Any> = ServiceCall(call)
        }
    }
}
