/*
 * Carries a named string value as a serializable CustomDimension.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Offset is never encoded; decoding gives 0.
 */
@Serializable
data class CustomDimensionString(

    override val name: String,

    @Transient
    override val offset: Long = 0,

    val value: String

) : CustomDimension()
