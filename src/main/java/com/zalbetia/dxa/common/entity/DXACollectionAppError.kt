/*
 * Models a collection entry holding an AppError, serialized with serial name applicationError.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id is skipped when encoding and decodes as 0; t defaults to the APP_ERROR value.
 */
@Serializable
@SerialName("applicationError")
data class DXACollectionAppError(
    @Transient
    override val id: Long = 0L,
    override val d: AppError,
    override val o: Long,
    override val t: String = CollectionDataType.APP_ERROR.value
) : DXACollection()
