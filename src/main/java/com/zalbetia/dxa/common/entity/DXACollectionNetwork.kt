/*
 * Defines the network collection record, which holds a Network payload d, an o value and a type
 * string t defaulting to NETWORK's value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id is never written or read, so decoded records get 0.
 */
@Serializable
@SerialName("network")
data class DXACollectionNetwork(
        @Transient
        override val id: Long = 0L,
        override val d: Network,
        override val o: Long,
        override val t: String = CollectionDataType.NETWORK.value
) : DXACollection()
