/*
 * Reads and writes PaymentItemEntity as a JSON object with four keys. Each key name is matched
 * against a fixed option table, and each value goes to an adapter obtained from Moshi at
 * construction. A bit mask records whether paymentAmount appeared. If it did, fromJson calls the
 * ordinary constructor; if not, it calls the Kotlin defaults constructor, found by reflection and
 * cached across calls. toJson writes the four keys in a fixed order, whatever order the input
 * used.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class PaymentItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentItemEntity>() {
    /**
     * The positions here are the indices selectName returns in fromJson, 0 for paymentAmount
     * through 3 for status. Reordering this list requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentAmount", "paymentDate", "paymentMethod", "status")
    private val paymentAmountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "paymentAmount")
    private val paymentDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "paymentDate")
    /**
     * Also reused for status, since both properties are nullable strings.
     */
    private val paymentMethodAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethod")
    @Volatile
    private var constructorRef: Constructor<PaymentItemEntity>? = null
    override fun fromJson(reader: JsonReader): PaymentItemEntity {
        // Starts at 0.0 rather than null so there is a value to pass to the defaults constructor
        // when the key is absent. That constructor then replaces it, because bit 0 of the mask
        // stays set.
        var paymentAmountValue: Double? = 0.0
        var paymentDateValue: LocalDate? = null
        var paymentMethodValue: String? = null
        var statusValue: String? = null
        reader.beginObject()
        // Bit mask of defaulted constructor parameters; cleared bit 0 means paymentAmount was present
        var maskArg = -1
        while (reader.hasNext()) {
            val option = reader.selectName(options)
            when (option) {
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, including any nested
                    // object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for the amount throws rather than falling back to a default,
                    // since the property is a non-null Double.
                    paymentAmountValue = paymentAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentAmount",
                        "paymentAmount",
                        reader
                    )
                    // -1 has all bits set, and 0xFFFFFFFE is -2, the same pattern with bit 0
                    // cleared. The test after the loop can therefore tell whether the amount was
                    // read. A repeated key just sets the same value again.
                    maskArg = 0xFFFFFFFE.toInt()
                }
                1 -> paymentDateValue = paymentDateAdapter.fromJson(reader)
                2 -> paymentMethodValue = paymentMethodAdapter.fromJson(reader)
                3 -> statusValue = paymentMethodAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"paymentDate":null} never reaches branch 0, so maskArg stays -1 and the
        // reflective branch runs.
        return if (maskArg == 0xFFFFFFFE.toInt()) {
            PaymentItemEntity(
                paymentAmountValue!!.toDouble(),
                paymentDateValue,
                paymentMethodValue,
                statusValue
            )
        } else {
            // Use the synthetic defaults constructor so the missing amount takes its declared default
            val constructor = constructorRef ?: PaymentItemEntity::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                LocalDate::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter. Bit 0 of maskArg being set tells the
            // constructor to discard the passed 0.0 and use the declared default.
            constructor.newInstance(paymentAmountValue, paymentDateValue, paymentMethodValue, statusValue, maskArg, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentItemEntity?) {
        // Null is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentAmount")
        paymentAmountAdapter.toJson(writer,  value_.paymentAmount)
        writer.name("paymentDate")
        paymentDateAdapter.toJson(writer,  value_.paymentDate)
        writer.name("paymentMethod")
        paymentMethodAdapter.toJson(writer,  value_.paymentMethod)
        writer.name("status")
        paymentMethodAdapter.toJson(writer,  value_.status)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PaymentItemEntity)") }
}
