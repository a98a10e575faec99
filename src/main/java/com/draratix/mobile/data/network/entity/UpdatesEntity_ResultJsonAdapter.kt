/*
 * Reads and writes one alert entry. Each of the four keys clears one mask bit when read. With all
 * four present the primary constructor runs; otherwise the cached default-argument constructor
 * fills in the missing values. toJson writes the four keys in declaration order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UpdatesEntity_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdatesEntity.Result>() {
    /**
     * Key indexes 0 to 3 here match the when branches and mask bits 0x1 to 0x8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AlertTypeString",
        "Title",
        "Message",
        "Order",
    )

    /**
     * Used for all three String properties; each caller turns a null it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * Used for Order; a JSON null there throws rather than defaulting to 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "order",
    )

    @Volatile
    private var constructorRef: Constructor<UpdatesEntity.Result>? = null

    override fun fromJson(reader: JsonReader): UpdatesEntity.Result {
        reader.beginObject()
        var mask = -1
        var type: String? = null
        var title: String? = null
        var message: String? = null
        // order starts at 0 only as a placeholder; when its bit stays set, the default constructor
        // supplies the declared default, which is also 0.
        var order = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "AlertTypeString", reader)
                    // Every branch follows one pattern: a null value throws via unexpectedNull
                    // with the property and key names, otherwise the value is stored and its bit
                    // cleared, here bit 0.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "Title", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("message", "Message", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    order = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("order", "Order", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 were all cleared, so every String local is non-null and the
        // !! calls hold.
        return if (mask == 0xFFFFFFF0.toInt()) {
            UpdatesEntity.Result(
                type = type!!,
                title = title!!,
                message = message!!,
                order = order,
            )
        } else {
            val localConstructor = constructorRef ?: UpdatesEntity.Result::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Example: an entry with only "Title" and "Message" leaves mask 0xFFFFFFF9, so type
            // becomes "None" and order 0, while title and message keep the parsed text.
            localConstructor.newInstance(
                type,
                title,
                message,
                order,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdatesEntity.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AlertTypeString")
        stringAdapter.toJson(writer, value_.type)
        writer.name("Title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("Message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("Order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    /**
     * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "UpdatesEntity.Result" + 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
            .append("UpdatesEntity.Result")
            .append(')')
    }
}
