/*
 * Declares screen DAO operations: save and both reads are plain blocking calls, while the by-id
 * updates and remove are suspending and must run in a coroutine.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.Screen
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Interface that defines all the behaviors available
 * for screen DAO objects.
 */
interface ScreenDao: BaseSqliteDao<Screen> {

    fun save(screen: Screen)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns a nullable Screen, unlike getAllBySessionId's non-null list.
     */
    fun getById(id: Long): Screen?

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun getAllBySessionId(sessionId: String): List<Screen>

    suspend fun updateEndTimeById(id: Long, value: Long)

    /**
     * The value is nullable, so a null can be passed through to the update.
     */
    suspend fun updateJspsfById(id: Long, value: Int?)

    suspend fun remove(id: Long)

}
