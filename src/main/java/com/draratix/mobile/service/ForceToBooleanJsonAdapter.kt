/*
 * Moshi adapter for @ForceToBoolean Booleans: a string counts as true only if it equals "true" in
 * any case, so "yes" or "1" gives false.
 */
package com.draratix.mobile.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class ForceToBooleanJsonAdapter {

    @FromJson
    @ForceToBoolean
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.STRING -> reader.nextString().toBoolean()
            else -> {
                // Other tokens (numbers, null, objects) are consumed so the reader stays aligned,
                // and they read as false.
                reader.skipValue()
                false
            }
        }
    }

    @ToJson
    fun toJson(
            @ForceToBoolean
            boolean: Boolean
    ): Boolean {
        return boolean
    }
}
