/*
 * Serializable record pairing a conid string with an optional conv number.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * conv is skipped on encode while it equals 0.0; offset is never encoded and decodes as 0.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Goal (
	var conid: String,
	@EncodeDefault(EncodeDefault.Mode.NEVER)
	var conv: Double? = 0.0,
	@Transient
	val offset: Long = 0
) : CollectionType()
