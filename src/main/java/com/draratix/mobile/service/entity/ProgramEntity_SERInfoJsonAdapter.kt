/*
 * Converts ProgramEntity.SERInfo to and from a JSON object with an "eventResults" array of
 * SEREventEntity. When the key is present, the list is passed to the primary constructor. When it
 * is absent, a cached reflected defaults constructor is called with a mask, so the declared
 * emptyList() default applies. Unknown keys are skipped. An explicit null for "eventResults" is
 * rejected.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramEntity_SERInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramEntity.SERInfo>() {

    private val options = JsonReader.Options.of("eventResults")

    private val eventResultsAdapter =
        moshi.adapter<List<SEREventEntity>>(Types.newParameterizedType(List::class.java, 
            SEREventEntity::class.java), emptySet(), "eventResults")

    @Volatile
    private var constructorRef: Constructor<ProgramEntity.SERInfo>? = null

    override fun fromJson(reader: JsonReader): ProgramEntity.SERInfo? {
        reader.beginObject()
        var mask = -1
        var eventResults: List<SEREventEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventResults = this.eventResultsAdapter.fromJson(reader)
                    if (eventResults == null) throw Util.unexpectedNull("eventResults",
                        "eventResults", reader)
                    // -2 is -1 with bit 0 cleared, and bit 0 is eventResults. Reading a non-null
                    // array selects the direct constructor.
                    mask = -2
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            ProgramEntity.SERInfo(eventResults as List<SEREventEntity>)
        } else {
            // Absent properties are left to the defaults constructor, selected by the mask
            val constructorRef = this.constructorRef.let {
                // The defaults constructor takes the list, an Int mask and the marker, and it is
                // looked up once and then reused. With mask -1 its bit 0 is set, so an input like
                // {} yields an empty eventResults list.
                this.constructorRef = this.constructorRef
                    ?: ProgramEntity.SERInfo::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef!!
            }
            constructorRef.newInstance(eventResults,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProgramEntity.SERInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventResults")
        this.eventResultsAdapter.toJson(writer, value_.eventResults)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(ProgramEntity.SERInfo)") }
}
