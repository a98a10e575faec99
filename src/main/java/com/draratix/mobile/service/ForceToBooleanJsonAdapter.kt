package com.draratix.mobile.service

import moshi.FromJson
import moshi.JsonReader
import moshi.ToJson

class ForceToBooleanJsonAdapter {

    @FromJson
    @ForceToBoolean
    fun fromJson(reader: JsonReader): Boolean {
        // Strings give true only for "true", ignoring case. Every other token type, null included,
        // returns false.
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.STRING -> reader.nextString().toBoolean()
            else -> false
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
