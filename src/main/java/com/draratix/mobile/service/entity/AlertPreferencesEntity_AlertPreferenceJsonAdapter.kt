/*
 * Converts AlertPreferencesEntity.AlertPreference to and from a JSON object with five keys.
 * fromJson matches each key by its index in options and reads it with the shared string,
 * nullable-int or boolean adapter. For each defaulted parameter it reads, it clears a bit in mask.
 * If all four defaulted parameters were read, it calls the primary constructor; otherwise it calls
 * the Kotlin defaults constructor through reflection, cached in constructorRef, so unread values
 * take their declared defaults. toJson writes all five keys in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertPreferencesEntity_AlertPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertPreferencesEntity.AlertPreference>() {

    /**
     * The order of these names fixes the indexes that selectName returns, from 0 for programName
     * to 4 for isActive, so reordering them breaks the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "programName", "type", "daysPrior", "alertThreshold", "isActive"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "programName")

    /**
     * Built for the boxed Integer type so a JSON null reads as null; daysPrior and alertThreshold
     * are the only fields read without a null check.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "daysPrior")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

    /**
     * Volatile so a constructor looked up on one thread is seen by other threads; a race at worst
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AlertPreferencesEntity.AlertPreference>? = null

    override fun fromJson(reader: JsonReader): AlertPreferencesEntity.AlertPreference {
        var programName: String? = null
        var type: String? = null
        var daysPrior: Int? = null
        var alertThreshold: Int? = null
        var isActive: Boolean? = false

        // Starts with all bits set; reading type, daysPrior, alertThreshold or isActive clears bit
        // 2, 4, 8 or 16 respectively, while bit 0 for programName is never cleared because
        // programName is required instead.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    programName = stringAdapter.fromJson(reader)
                    if (programName == null) {
                        throw Util.unexpectedNull("programName", "programName", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        mask = mask and 2.inv()
                    }
                }
                2 -> {
                    daysPrior = intAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    alertThreshold = intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "isActive", reader)
                    } else {
                        mask = mask and 16.inv()
                    }
                }
            }
        }
        reader.endObject()

        // Clearing bits 2, 4, 8 and 16 from -1 gives -1 - 30 = -31, so this branch runs only when
        // all four defaulted keys were read.
        if (mask == -31) {
            // Every defaulted property was present; call the primary constructor directly.
            return AlertPreferencesEntity.AlertPreference(
                programName = programName ?: throw Util.missingProperty("programName", "programName", reader),
                type = type!!,
                daysPrior = daysPrior,
                alertThreshold = alertThreshold,
                isActive = isActive!!
            )
        } else {
            // Lazily load constructor for optional parameters and defaults.
            val localConstructor = constructorRef ?: run {
                // The parameter types are the primary constructor's, followed by the int mask and
                // the marker. For input with only programName and type, mask is -3, so bits 4, 8
                // and 16 stay set and those three parameters take their defaults.
                val constructor = AlertPreferencesEntity.AlertPreference::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
                constructor
            }
            // A missing programName throws here, after the whole object was read; the trailing
            // null fills the marker slot.
            val instance = localConstructor.newInstance(
                programName ?: throw Util.missingProperty("programName", "programName", reader),
                type,
                daysPrior,
                alertThreshold,
                isActive,
                mask,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlertPreferencesEntity.AlertPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written, including a null daysPrior or alertThreshold passed to
        // intAdapter.
        writer.beginObject()
        writer.name("programName")
        stringAdapter.toJson(writer, value_.programName)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("daysPrior")
        intAdapter.toJson(writer, value_.daysPrior)
        writer.name("alertThreshold")
        intAdapter.toJson(writer, value_.alertThreshold)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(60) {
            append("GeneratedJsonAdapter(")
            append("AlertPreferencesEntity.AlertPreference")
            append(')')
        }
    }
}
