/*
 * Parses Meta from JSON and writes it back, tracking which keys appeared so that absent ones
 * receive the data class defaults. fromJson clears one bit of an int mask per key read. If all
 * three keys were seen, it calls the primary constructor. Otherwise it calls a reflected
 * constructor that takes the mask, and that constructor is looked up once and then cached.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
        "context")
    private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")
    private val contextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "context")
    /**
     * Volatile, so a constructor cached by one thread is visible to the others. It stays null
     * until the first read with a missing key.
     */
    @Volatile
    private var constructorRef: Constructor<Meta>? = null

    override fun fromJson(reader: JsonReader): Meta? {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        var context: String? = null
        // Starts with every bit set; bits 0, 1 and 2 stand for code, description and context.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = codeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = codeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A context key holding JSON null throws, because context is non-null. An
                    // absent key gets the empty-string default instead.
                    context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
                        "context", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, so all keys were read. If only code and
        // context appear, the mask is -1 and ~1 and ~4 = -6, which leaves bit 1 set.
        when (mask) {
            -8 -> return Meta(code, description, context as String)
            else -> {
                // Bits still set in mask mark absent properties; the synthetic constructor applies their defaults
                val localConstructor: Constructor<Meta>? = this.constructorRef
                val constructor = localConstructor ?: Meta::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                return constructor.newInstance(code, description, context, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("description")
        codeAdapter.toJson(writer, value.description)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Meta)") }
}
