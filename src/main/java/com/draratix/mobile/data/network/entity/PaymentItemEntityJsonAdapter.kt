/*
 * Converts PaymentItemEntity to and from a JSON object through Moshi. Child adapters are resolved
 * once at construction. fromJson matches each key by its index in options, reads the value with
 * the matching adapter and records in mask whether paymentAmount was seen, then builds the entity
 * directly or through Kotlin's default-argument constructor. toJson writes the four keys in a
 * fixed order using the same adapters.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class PaymentItemEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentItemEntity>() {
    /**
     * The index order here must match the cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("paymentAmount", "paymentDate", "paymentMethod", "status")

    private val amountAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "paymentAmount",
        )

    /**
     * The Moshi instance must supply a LocalDate adapter, because Moshi has none built in.
     */
    private val dateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(
            LocalDate::class.java,
            emptySet(),
            "paymentDate",
        )

    /**
     * Also used for status, because both fields are nullable strings.
     */
    private val methodAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentMethod",
        )

    /**
     * The default-argument constructor is found by reflection the first time it is needed and then
     * cached; concurrent first calls may each look it up and store an equal value.
     */
    @Volatile
    private var constructor: Constructor<PaymentItemEntity>? = null

    override fun fromJson(reader: JsonReader): PaymentItemEntity {
        var amount = 0.0
        var date: LocalDate? = null
        var method: String? = null
        var status: String? = null
        // Bit 0 marks paymentAmount as still defaulted. It starts at -1 and becomes -2 once the
        // amount is read; for example, {"status":"PAID"} leaves it at -1, so the amount becomes
        // 0.0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount =
                        amountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentAmount",
                                "paymentAmount",
                                reader,
                            )
                    mask = -2
                }
                1 -> date = dateAdapter.fromJson(reader)
                2 -> method = methodAdapter.fromJson(reader)
                3 -> status = methodAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            PaymentItemEntity(amount, date, method, status)
        } else {
            // Bits still set in mask make the synthetic constructor use the default value
            val ctor =
                constructor
                    ?: PaymentItemEntity::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType,
                        LocalDate::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructor = it }
            // The trailing null fills the DefaultConstructorMarker slot. The mask bits for date,
            // method and status are ignored because those parameters have no defaults.
            ctor.newInstance(amount, date, method, status, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PaymentItemEntity?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentAmount")
        amountAdapter.toJson(writer, value.paymentAmount)
        writer.name("paymentDate")
        dateAdapter.toJson(writer, value.paymentDate)
        writer.name("paymentMethod")
        methodAdapter.toJson(writer, value.paymentMethod)
        writer.name("status")
        methodAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.describe(39, "GeneratedJsonAdapter(PaymentItemEntity)")
}
