/*
 * Serializable wrapper carrying one error message under an error key.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class HttpError(val error: String) : CollectionType()
