/*
 * Removes leftover storage files from the app's data area. cleanJunkFiles walks the tree above
 * filesDir up to four levels deep and deletes entries matching a junk name, plus expired entries
 * inside the configured recordings directory.
 */
package com.zalbetia.dxa.data.service

import android.content.Context
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.log.DXALogger
import java.io.File

internal class DataIntegrityServiceImpl(
    private val context: Context,
    private val configService: ConfigService
) : DataIntegrityService {

    /**
     * Matched as substrings of full paths, so a realm name also matches its .lock or .note
     * siblings.
     */
    private val junkFileNames = listOf(
        "dxa_android.realm",
        "decibel.realm",
        "dxa_sdk_android.realm",
        "dxa_encrypted.realm",
        "dxa_sdk_db.realm",
        "dxa_sdk_db.realm.lock",
        "dxa_sdk_db.realm.note",
        "dxa_sdk_db.realm.management",
        "dxa_sdk_db_3.realm",
        "dxa_sdk_db_3.realm.lock",
        "dxa_sdk_db_3.realm.note",
        "dxa_sdk_db_3.realm.management",
        "dxa_sdk_prefs_3",
        "REALM_KEY.xml",
        "dxa_prefs.xml",
        "ENCRYPTED_PREFS_REALM_KEY.xml",
        "DXA_PREFS_REALM_KEY.xml",
        "PREFS_REALM_KEY.xml",
        "MyPrefs.xml",
        "files/recordings"
    )

    private fun isFileExpired(file: File) = try {
        // Modified at 1000 ms with a 500 ms TTL, a file expires once the clock passes 1500. A
        // SecurityException counts as not expired, so the file is kept.
        val reference = file.lastModified() + configService.currentConfig.maxFilesTimeToLiveMillis
        reference < System.currentTimeMillis()
    } catch (exception: SecurityException) {
        DXALogger.default.log("\uD83E\uDDF9-> failed to check file ${file.path} over TTL: ${exception.message}")
        false
    }

    // Deletes known junk files and expired files inside the recordings directory.
    override suspend fun cleanJunkFiles() {
        val realmParentDirs = context.filesDir.parentFile
        val recordingsDir = File(context.noBackupFilesDir, configService.currentConfig.recordingsPath)
        realmParentDirs?.walkTopDown()?.maxDepth(4)?.forEach { file ->
            DXALogger.default.log("\uD83D\uDEE0Checking file: ${file.path}")
            // && binds tighter than ||, so a junk name deletes anywhere in the walk, while expiry
            // deletes only inside recordingsDir.
            if (junkFileNames.any { file.path.contains(it) } ||
                isFileExpired(file) && file.path.startsWith("${recordingsDir.path}/")
            ) {
                if (file.deleteRecursively())
                    DXALogger.default.log("\uD83E\uDDF9-> deleted file ${file.path}")
                else
                    DXALogger.default.log("\uD83E\uDDF9-> failed to delete file ${file.path}")
            }
        }
    }
}
