/*
 * Packs every regular file under a screen folder into a single zip archive in the app's no-backup
 * recordings directory. Entries are named by their path relative to the folder. A half-written
 * archive is deleted on error, and any failure is logged and returned to the caller as null.
 */
package com.zalbetia.dxa.core.utils

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class ZipHelper(private val coreSdk: DXASdkCore, private val configService : ConfigService) {

    companion object {
        /**
         * Size of the shared copy buffer and of each input stream's buffer; each read fills at
         * most this many bytes.
         */
        const val BUFFER_SIZE= 2024
    }

    fun createZipFile(screenFolder: File):File? {
        return try {
            if (!screenFolder.isDirectory){
                DXALogger.default.log("The folder is not a directory", null, LogLevel.DEVELOPER)
                return null
            }

            // The recordings directory is not created here, so it must already exist; otherwise
            // createNewFile throws and the method returns null.
            val contextDirectory = File(coreSdk.appContext.noBackupFilesDir, configService.currentConfig.recordingsPath)

            val zipFile = File(contextDirectory, "${screenFolder.name}.zip")
            zipFile.createNewFile()
            val fos = BufferedOutputStream(FileOutputStream(zipFile))
            val zos = ZipOutputStream(fos)
            val buffer = ByteArray(BUFFER_SIZE)
            try {

            screenFolder.walkTopDown().filter{ !it.isDirectory }.forEach {
                // Strips the folder prefix, e.g. folder /x/s1 and file /x/s1/raw/a.png give the
                // entry raw/a.png.
                val entryName = it.path.replace(screenFolder.path + "/", "")
                val fileInputStream = BufferedInputStream(FileInputStream(it), BUFFER_SIZE)
                try {
                zos.putNextEntry(ZipEntry(entryName))
                var byteRead: Int
                while (fileInputStream.read(buffer, 0, BUFFER_SIZE).also { byteRead = it } != -1) {
                    zos.write(buffer, 0, byteRead)
                }
                } finally {
                fileInputStream.close()
                }
                zos.closeEntry()
            }

            // Clean up
            zos.close()
            fos.close()
            } catch (e: Exception) {
                runCatching { zos.close() }
                runCatching { fos.close() }
                zipFile.delete()
                throw e
            }
            zipFile
        } catch (e: Exception) {
            DXALogger.default.log("Error creating zip file", e, LogLevel.DEVELOPER)
            null
        }
    }
}
