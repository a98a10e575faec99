/*
 * Manages the on-disk layout of recording batches under the app's no-backup directory: creating
 * and deleting batch and raw folders, removing images and zips, and writing a batch's encrypted
 * data file. The data file holds the UTF-8 text encrypted with the key that the session key store
 * returns for the session, lead, account and property.
 */
package com.zalbetia.dxa.core.utils.file

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore

import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException

internal class FileHelper(
    private val cryptHelper: Encryptor,
    private val sessionKeyMemoryStore: SessionKeyMemoryStore,
) {
    fun createBatchFolder(
        coreSdk: DXASdkCore,
        recordingsPathName: String,
        pathName: String,
    ): File {
        val batchPath = File(coreSdk.appContext.noBackupFilesDir, recordingsPathName)

        val batchFolder = File(batchPath, pathName)

        if (!batchFolder.exists()) {
            // mkdir creates only the last level and its result is ignored, so the returned File
            // may not exist if the recordings directory is missing.
            batchFolder.mkdir()
        }
        return batchFolder
    }

    fun removeBatchFolder(file: File): Boolean = file.deleteRecursively()

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun createDataFile(
        file: File,
        text: String,
        session: Session,
        accountId: String,
        propertyId: String,
    ) {
        val dataFile =
            File(file, "data")

        val result: ByteArray =
            cryptHelper.encrypt(
                text.toByteArray(Charsets.UTF_8),
                sessionKeyMemoryStore.get(session.sessionId, session.leadId, accountId, propertyId),
            )
        // Overwrites any existing data file in the folder with the encrypted bytes.
        dataFile.outputStream().use {
            it.write(result)
        }
    }

    fun createRawFolder(parent: File): File {
        val rawFolder = File(parent, "raw")
        if (!rawFolder.exists()) rawFolder.mkdir()
        return rawFolder
    }

    fun removeImages(imagePaths: List<String>) {
        // Each delete result is ignored, so missing paths are skipped without notice.
        imagePaths.forEach { filePath -> File(filePath).delete() }
    }

    fun removeZip(pathName: String) {
        File(pathName).delete()
    }
}
