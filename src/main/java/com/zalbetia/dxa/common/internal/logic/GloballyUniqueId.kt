package com.zalbetia.dxa.common.internal.logic

import java.util.UUID

/**
 * A new random id on every call, used for sessions and leads.
 */
object GloballyUniqueId {
    fun get(): String = UUID.randomUUID().toString()
}
