/*
 * Reads and writes AutoPayTransactionEntity as a JSON object with keys confirmationNumber, header
 * and message, all handled by one String adapter. fromJson records which keys arrived in a mask.
 * It calls the constructor directly when all three are present; otherwise it uses the cached
 * Kotlin defaults constructor, so missing ones become the entity's empty-string defaults.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoPayTransactionEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AutoPayTransactionEntity>() {

    /**
     * Indices 0, 1 and 2 here are both the when branches in fromJson and the mask bits 0x1, 0x2
     * and 0x4.
     */
    private val options =
        JsonReader.Options.of("confirmationNumber", "header", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "confirmationNumber")

    @Volatile
    private var constructorCache: Constructor<AutoPayTransactionEntity>? = null

    /* ---------- FROM JSON ---------- */

    override fun fromJson(reader: JsonReader): AutoPayTransactionEntity {
        var confirmationNumber: String? = null
        var header: String? = null
        var message: String? = null
        var mask = -1                       // one bit per property

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected, not replaced by the default; only an
                    // absent key falls back to "".
                    confirmationNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "confirmationNumber",
                                "confirmationNumber",
                                reader,
                            )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    header =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "header_", "header", reader
                            )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "message", "message", reader
                            )
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 means bits 0 to 2 were all cleared. Example: {"header":"Done"} leaves mask
        // 0xFFFFFFFD, so the reflective branch builds the entity with confirmationNumber and
        // message set to "".
        return if (mask == 0xFFFFFFF8.toInt()) {
            AutoPayTransactionEntity(confirmationNumber!!, header!!, message!!)
        } else {
            // Looks up the synthetic constructor taking the three Strings, the Int mask and
            // Moshi's marker, then caches it for later calls.
            val ctor = constructorCache ?: AutoPayTransactionEntity::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorCache = it }

            // Null locals are passed for absent keys; their set bits make the constructor apply
            // the defaults instead.
            ctor.newInstance(
                confirmationNumber,
                header,
                message,
                mask,
                null,
            )
        }
    }

    /* ---------- TO JSON ---------- */

    override fun toJson(writer: JsonWriter, value: AutoPayTransactionEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is non-null, so all three keys are always written.
        writer.beginObject()
        writer.name("confirmationNumber")
        stringAdapter.toJson(writer, value.confirmationNumber)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AutoPayTransactionEntity)"
}
