/*
 * Serializable record with four required fields, typed as a CollectionType subtype.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class StartScreen(
    val sN: String,
    val sI: Int,
    val sT: Long,
    val o: String
): CollectionType()
