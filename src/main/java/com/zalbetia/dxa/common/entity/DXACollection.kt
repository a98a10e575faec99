package com.zalbetia.dxa.common.entity

/**
 * Every property has a default, so subclasses can call DXACollection() and override them.
 */
open class DXACollection(
    open val id: Long = 0,
    open val o: Long = 0,
    open val t: String = "",
    open val d: Any = ""
) : DXACollectionBase() {
    // A parameterless constructor, so the serializable subclasses may extend this class.
    constructor() : this(0)
}
