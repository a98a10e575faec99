/*
 * Serializable DXACollection subtype that carries one HttpError in d, with t defaulting to the
 * HTTP_ERROR type value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name is "httperror", and the transient id is left out of the encoded form and comes
 * back as 0 on decode.
 */
@Serializable
@SerialName("httperror")
data class DXACollectionHttpError(
    @Transient override val id: Long = 0,
    override val d: HttpError,
    override val o: Long,
    override val t: String = CollectionDataType.HTTP_ERROR.value
) : DXACollection()
