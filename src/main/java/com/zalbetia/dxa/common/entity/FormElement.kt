/*
 * Serializable record of three nullable strings, all defaulting to null.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class FormElement(
		var t: String? = null,
		var ti: String? = null,
		var s: String? = null
) : CollectionType()
