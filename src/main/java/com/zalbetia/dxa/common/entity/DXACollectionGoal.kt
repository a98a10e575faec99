/*
 * Serializable DXACollection subtype that carries one Goal in d, a Long o, and a type string t
 * that defaults to the GOAL value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id is transient, so it is never encoded, and decoding always sets it to 0.
 */
@Serializable
@SerialName("goal")
data class DXACollectionGoal(
    @Transient override val id: Long = 0,
    override val d: Goal,
    override val o: Long,
    override val t: String = CollectionDataType.GOAL.value,
) : DXACollection()
