package app.util.combine

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * The encryption parts of the stored settings, each made on first use: the AES-GCM cipher, the
 * Android key store and an AES key generator kept in that store.
 */
class BackupHelper {
    val cipher: Cipher by lazy { Cipher.getInstance("AES/GCM/NoPadding") }

    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }

    val keyGenerator: KeyGenerator by lazy { KeyGenerator.getInstance("AES", "AndroidKeyStore") }
}
