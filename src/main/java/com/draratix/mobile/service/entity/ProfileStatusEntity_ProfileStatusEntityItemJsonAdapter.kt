/*
 * Converts between a JSON object and ProfileStatusEntity.ProfileStatusEntityItem, reading "name",
 * "value", "dateTime" and "reason" and skipping any other key. "name" is the one field that marks
 * the result as complete. When it is present, the primary constructor is called directly. When it
 * is absent, a cached reflected defaults constructor is called with a mask that leaves name to its
 * default.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileStatusEntity_ProfileStatusEntityItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileStatusEntity.ProfileStatusEntityItem>() {

    private val options = JsonReader.Options.of("name", "value", "dateTime", "reason")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Typed as Any, so "value" is read with Moshi's general object adapter and can come back as a
     * map, list, string, number, boolean or null.
     */
    private val valueAdapter = moshi.adapter<Any>(Any::class.java, emptySet(), "value")

    /**
     * This String adapter is also reused for "reason", in both fromJson and toJson.
     */
    private val dateTimeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")

    @Volatile
    private var constructorRef: Constructor<ProfileStatusEntity.ProfileStatusEntityItem>? =
        null

    override fun fromJson(reader: JsonReader): ProfileStatusEntity.ProfileStatusEntityItem? {
        reader.beginObject()
        var mask = -1
        var name: String? = null
        var value: Any? = null
        var dateTime: String? = null
        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = this.nameAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    // -2 is -1 with bit 0 cleared, and bit 0 is the name parameter. Only a
                    // non-null "name" leads to the direct constructor below.
                    mask = -2
                }

                1 -> value = this.valueAdapter.fromJson(reader)
                2 -> dateTime = this.dateTimeAdapter.fromJson(reader)
                3 -> reason = this.dateTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The direct path casts name to String, which holds because a null name has already thrown
        // in its branch.
        return if (mask == -2) {
            ProfileStatusEntity.ProfileStatusEntityItem(
                name as String,
                value,
                dateTime,
                reason
            )
        } else {
            // Absent properties are left to the defaults constructor, selected by the mask
            val constructorRef = this.constructorRef.let {
                this.constructorRef = this.constructorRef
                    ?: ProfileStatusEntity.ProfileStatusEntityItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        Any::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef!!
            }
            // With mask still -1, every bit is set, so the defaults constructor uses the declared
            // default of each defaulted parameter.
            constructorRef.newInstance(name, value, dateTime, reason, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileStatusEntity.ProfileStatusEntityItem?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.valueAdapter.toJson(writer, value_.value)
        writer.name("dateTime")
        this.dateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("reason")
        this.dateTimeAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(65) { append("GeneratedJsonAdapter(ProfileStatusEntity.ProfileStatusEntityItem)") }
}
