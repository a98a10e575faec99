package com.zalbetia.dxa.common.extensions

import java.security.MessageDigest

/**
 * Each digest byte becomes two lowercase hex digits, 32 characters in all.
 */
fun String.toMD5Hash(): String = MessageDigest
    .getInstance("MD5")
    .digest(this.toByteArray())
    .joinToString(separator = "") { "%02x".format(it) }

fun String.getValidScreenName(): String {
    // Non-ASCII letters and digits are kept.
    return this.filter { it.isLetterOrDigit() }
}
