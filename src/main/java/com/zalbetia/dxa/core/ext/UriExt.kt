/*
 * Reads a content URI fully into bytes; a missing file or a null stream yields an empty array.
 */
package com.zalbetia.dxa.core.ext

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException

internal fun Uri.toByteArray(context: Context) = try {
    context.contentResolver?.openInputStream(this)?.buffered()?.use {
        it.readBytes()
    } ?: byteArrayOf()
} catch (e: FileNotFoundException) {
    byteArrayOf()
}
