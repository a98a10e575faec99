package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *
 *This class captures the data of a Network collection.
 *
 * @property host: String representing the host domain on which the request was made.
 * @property queryParams: String representing the query params of the request URL.
 * This attribute is not serialized.
 * @property parameters: String representing the parameters of the request.
 * @property method: String representing the request HTTP method.
 * @property code: Int representing the HTTP status code of the request.
 * @property dateRequest: Long representing the datetime of the request.
 * @property duration: Long representing how long the request took.
 * @property bytesSent: Long representing how many bytes were sent with the request.
 * @property bytesReceived: Long representing how many bytes were received with the response.
 * @property error: String representing the error message that might exist.
 * @property offset: Long representing an offset; not serialized.
 * @property private: Boolean flag marking the collect as private.
 */
@Serializable
data class Network(
    val host: String,
    @Transient
    val queryParams: String = "",
    var parameters: String,
    val method: String,
    val code: Int,
    val dateRequest: Long,
    val duration: Long,
    val bytesSent: Long,
    val bytesReceived: Long,
    val error: String,
    @SerialName("private")
    val `private`: Boolean,
    @Transient
    val offset: Long = 0
) : CollectionType()
