/*
 * Serializable data holder carrying a single error message string as a CollectionType subtype.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class AppError(
    val error: String
) : CollectionType()
