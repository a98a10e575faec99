@file:JvmName("DxaHttpResultKt")

package com.zalbetia.dxa.data

import Ma.D_2

fun <T> D_2<T>.getResult(): DxaHttpResult<T> {
    val rawResponse = this.a
    if (rawResponse.b()) {
        val result = this.b
        // Even when b() returns true, a null b is turned into Unexpected with the default code -1.
        return if (result != null) {
            DxaHttpResult.Expected(result)
        } else {
            DxaHttpResult.Unexpected(
                message = "Request was ok but response's body is null!"
            )
        }
    } else {
        return DxaHttpResult.Unexpected(
            code = rawResponse.d,
            message = this.c?.toString() ?: "no error body!"
        )
    }
}
