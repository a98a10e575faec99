package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName("aM")
@Serializable
data class DXACollectionAppMisc(
    @Transient
    private val id: Long = 0,

    /**
     * miscellaneous data
     */
    @SerialName("d")
    private val d: AppMiscellaneous,

    /**
     * Timestamp the cuj happened
     */
    @SerialName("o")
    private val o: Long,

    /**
     * Flow type, we use CollectionDataType
     */
    @SerialName("t")
    private val t: String = CollectionDataType.APP_MISC.value
) : DXACollection() {
    override fun getId(): Long {
        return id
    }

    override fun getO(): Long {
        return o
    }

    override fun getT(): String {
        return t
    }

    override fun getD(): AppMiscellaneous {
        return d
    }
}
