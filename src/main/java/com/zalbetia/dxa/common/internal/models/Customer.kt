/*
 * Holds account and property ids plus a session id generated for each instance.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.internal.logic.GloballyUniqueId

data class Customer(
    val accountId: Long, val propertyId: Long,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy draws a new id.
     */
    var sessionId = GloballyUniqueId.get()
}
