package com.zalbetia.dxa.data.service

/**
 * Removes files left by older SDK versions and recordings past their time to live.
 */
internal interface DataIntegrityService {
    suspend fun cleanJunkFiles()
}
