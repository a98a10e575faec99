package com.zalbetia.dxa.common.entity

import android.view.View
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Description of the DXA Event:
 * - Offset - shift in time for this input relative to now.
 * - Delay - measured time by accessibility service between the input being entered by the user and this entity object being populated
*/
@Serializable
data class FieldView(
    @SerialName("co")
    var co: Int = 0,
    @SerialName("fh")
    var fh: String? = null,
    @SerialName("offset")
    val offset: Int = 0,
    @SerialName("in")
    var `in`: Int = 0,
    @SerialName("s")
    var s: String? = null,
    @SerialName("ti")
    var ti: Long = 0,
    @SerialName("de")
    var de: Long = 0,
    @SerialName("ch")
    val ch: Int = 0,
    // Start/end times and the view are kept locally only and never serialized
    @Transient
    var st: Long = 0L,
    @Transient
    var et: Long = 0L,
    @Transient
    var view: View? = null

) : CollectionType()
