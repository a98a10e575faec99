/*
 * Reads and writes AppointmentEntity as a JSON object with six keys. fromJson requires a non-null
 * id and status, and it accepts null or absent dates. mask tracks only timeSlot, the one defaulted
 * parameter. If timeSlot was read, the primary constructor runs; otherwise the Kotlin defaults
 * constructor is looked up once by reflection, kept in constructorRef, and called with the mask.
 * toJson writes every key in the same order as options.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class AppointmentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "startDate",
        "stopDate", "createDate", "timeSlot")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A nullable Date adapter taken from the given Moshi, so a JSON null date reads as null; that
     * Moshi must be able to supply an adapter for Date.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startDate")

    @Volatile
    private var constructorRef: Constructor<AppointmentEntity>? = null

    override fun fromJson(reader: JsonReader): AppointmentEntity {
        var id: String? = null
        var status: String? = null
        var startDate: Date? = null
        var stopDate: Date? = null
        var createDate: Date? = null
        var timeSlot: String = ""
        // Cleared bits mark defaulted parameters that were read
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for id or status fails at once with unexpectedNull; an absent
                // one fails with missingProperty after the object is read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> startDate = dateAdapter.fromJson(reader)
                3 -> stopDate = dateAdapter.fromJson(reader)
                4 -> createDate = dateAdapter.fromJson(reader)
                5 -> {
                    timeSlot = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeSlot", "timeSlot", reader)
                    // 0xFFFFFFDF clears bit 5 (0x20), the position of timeSlot as the sixth
                    // constructor parameter.
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFDF has every bit set except bit 5, so equality means timeSlot was read. Without
        // timeSlot, mask stays -1 with bit 5 set, and the defaults constructor substitutes the
        // declared empty string.
        return if (mask == 0xFFFFFFDF.toInt()) {
            AppointmentEntity(
                id ?: throw Util.missingProperty("id", "id", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                startDate,
                stopDate,
                createDate,
                timeSlot
            )
        } else {
            (constructorRef ?: AppointmentEntity::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Date::class.java, Date::class.java, Date::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorRef = it })
                .newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    startDate,
                    stopDate,
                    createDate,
                    timeSlot,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, appointmentEntity: AppointmentEntity?) {
        // Null input is refused instead of being written as JSON null.
        if (appointmentEntity == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, appointmentEntity.id)
        writer.name("status")
        stringAdapter.toJson(writer, appointmentEntity.status)
        writer.name("startDate")
        dateAdapter.toJson(writer, appointmentEntity.startDate)
        writer.name("stopDate")
        dateAdapter.toJson(writer, appointmentEntity.stopDate)
        writer.name("createDate")
        dateAdapter.toJson(writer, appointmentEntity.createDate)
        writer.name("timeSlot")
        stringAdapter.toJson(writer, appointmentEntity.timeSlot)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentEntity)"
}
