/*
 * Derives a session key from fixed character windows of the four ids, which are joined and hashed
 * with toMD5Hash. Only the last key and its session id are held, so repeat calls for that session
 * skip the work.
 */
package com.zalbetia.dxa.data.crypto.key

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.toMD5Hash
import com.zalbetia.dxa.common.log.DXALogger
import java.security.NoSuchAlgorithmException

class SessionKeyMemoryStore {

    private var cachedKey : String?
    private var lastSessionId : String?

    // region Constructor
    constructor() {
        cachedKey = null
        lastSessionId = null
    }
    // endregion

    // region Methods

    /**
     * Method to generate a key for sessions in memory.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun get(sessionId: String, leadId: String, accountId: String, propertyId: String) : String {
        val key = cachedKey

        // The cache is keyed on sessionId alone, so a call with the same session but different
        // other ids returns the earlier key.
        if (lastSessionId == sessionId && key != null) {
            return key
        }

        // Each id is padded up to the end of its range and the characters of that
        // range are taken; the concatenation of all parts is then hashed.
        var newValue = sessionId
            .padEnd(sessionIdRage.last, PAD_END_CHAR)
            .substring(sessionIdRage.first, sessionIdRage.last)
            .plus(
                leadId
                    .padEnd(leadIdRange.last, PAD_END_CHAR)
                    .substring(leadIdRange.first, leadIdRange.last)
            )
            .plus(
                accountId
                    .padEnd(accountIdRange.last, PAD_END_CHAR)
                    .substring(accountIdRange.first, accountIdRange.last)
            )
            .plus(
                propertyId
                    .padEnd(propertyIdRange.last, PAD_END_CHAR)
                    .substring(propertyIdRange.first, propertyIdRange.last)
            )

        newValue = newValue.toMD5Hash()
        cachedKey = newValue
        // Both fields are set only after hashing succeeds, so a throw leaves the previous cache
        // intact.
        lastSessionId = sessionId

        DXALogger.default.log("SessionKeyMemoryStore::generateKeyForSession" +
                "sessionId $sessionId leadId $leadId accountId $accountId propertyId " +
                "$propertyId", logLevel = LogLevel.DEVELOPER)

        return newValue
    }

    // endregion

    companion object {
        private const val PAD_END_CHAR = 'x'
        /**
         * substring excludes the range end, so the windows take 8, 8, 3 and 4 characters; padding
         * up to last keeps substring from running past a short id.
         */
        private val sessionIdRage = IntRange(0, 8)
        private val leadIdRange = IntRange(5, 13)
        /**
         * For example, accountId "12" pads to "12xx" and yields "2xx", while "98765" is not padded
         * and yields "876".
         */
        private val accountIdRange = IntRange(1, 4)
        private val propertyIdRange = IntRange(2, 6)
    }

}
