/*
 * Carries a named integer value as a serializable CustomDimension.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Offset is never encoded; decoding gives 0.
 */
@Serializable
data class CustomDimensionInt(

    override val name: String,

    @Transient
    override val offset: Long = 0,

    val value: Int

) : CustomDimension()
