/*
 * Decodes an upload reply that carries only a status string.
 */
package com.zalbetia.dxa.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class UploadZipBufferResponse(
    val status: String
)
