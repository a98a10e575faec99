package com.draratix.mobile.data.network.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/** Reads a boolean from either a boolean or a string token; any other token reads as false. */
class ForceToBooleanJsonAdapter {
    @ForceToBoolean
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            // Kotlin's toBoolean is true only for "true" in any letter case, so "1" or "yes" read
            // as false.
            JsonReader.Token.STRING -> reader.nextString().toBoolean()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            else -> { reader.skipValue(); false }
        }
    }

    /**
     * The value is always written as a JSON boolean, even if it was read from a string.
     */
    @ToJson
    fun toJson(@ForceToBoolean value: Boolean): Boolean = value
}
