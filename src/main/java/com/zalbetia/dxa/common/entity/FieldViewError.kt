/*
 * Serializable record whose transient st, et and view are left out of encoded output and revert to
 * their defaults when decoded.
 */
package com.zalbetia.dxa.common.entity

import android.view.View
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FieldViewError(
		var erStr: String = "",
		var fh: String? = null,
		var offset: Int = 0,
		var s: String? = null,
		var er: Int = 0,
		@Transient var st: Long = 0L,
		@Transient var et: Long = 0L,
		@Transient var view: View? = null
) : CollectionType()
