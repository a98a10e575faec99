/*
 * Converts EventSet to and from a JSON object with the keys status, description and dateTime.
 * fromJson reads the object once, keeping each recognised value in a local and clearing a bit in a
 * mask when dateTime arrives. It then either calls the constructor directly or, when dateTime was
 * absent, calls a reflective constructor that takes the mask; that constructor is looked up once
 * and cached in a shared field. toJson writes the three keys back in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class EventSetJsonAdapter(moshi: Moshi) : JsonAdapter<EventSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "description", "dateTime")
    /**
     * One non-null String adapter serves both status and description, and a JSON null for either
     * fails with unexpectedNull.
     */
    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val dateTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dateTime")

    @Volatile
    private var cachedConstructor: Constructor<EventSet>? = null

    override fun fromJson(reader: JsonReader): EventSet {
        reader.beginObject()
        var status: String? = null
        var description: String? = null
        var dateTime: String? = null
        // Bits still set mark properties missing from the JSON; those take their defaults
        var mask =  -1

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, whose name and
            // value are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    description = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    dateTime = dateTimeAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB is -1 with only bit 2 cleared, so the direct call happens only if dateTime
        // appeared, even as null; {"status":"a","description":"b"} leaves mask at -1 and takes the
        // reflective path.
        return if (mask  == 0xFFFFFFFB.toInt()) {
            EventSet(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                description = description
                    ?: throw Util.missingProperty("description", "description", reader),
                dateTime = dateTime
            )
        } else {
            val localConstructor = this.cachedConstructor
                ?: (EventSet::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it })

            // status and description are still checked for presence here, because the mask records
            // only dateTime.
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                dateTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer,  value_.status)
        writer.name("description")
        statusAdapter.toJson(writer,  value_.description)
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer,  value_.dateTime)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.generatedAdapterName(30, "GeneratedJsonAdapter(EventSet)")
}
