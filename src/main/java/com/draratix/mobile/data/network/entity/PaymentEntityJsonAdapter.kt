/*
 * Reads and writes PaymentEntity through Moshi. fromJson decodes the flag with a primitive Boolean
 * adapter and passes the nested object to whatever BillingInfo adapter Moshi supplies. Bit 0 of a
 * mask tracks whether isEBillEligible appeared. With the key present it calls the constructor
 * directly. Without it, it calls the cached default-argument constructor so that the entity's own
 * default of false applies.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class PaymentEntityJsonAdapter(moshi: Moshi): JsonAdapter<PaymentEntity>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("isEBillEligible", "BillingInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEBillEligible")

    private val billingInfoAdapter: JsonAdapter<PaymentEntity.BillingInfo?> =
            moshi.adapter(PaymentEntity.BillingInfo::class.java, emptySet(), "billingInfo")

    @Volatile
    private var constructorCache: Constructor<PaymentEntity>? = null

    override fun fromJson(reader: JsonReader): PaymentEntity {
        var mask0 = -1
        var isEBillEligible: Boolean? = false
        var billingInfo: PaymentEntity.BillingInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isEBillEligible = this.booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isEBillEligible", "isEBillEligible", reader)
                    // Clears bit 0, which matches isEBillEligible's first constructor position; -1
                    // and -0x2 leaves -2.
                    mask0 = mask0 and -0x2
                }
                // A missing or null BillingInfo leaves null here; that parameter has no default,
                // so null is passed on either path.
                1 -> billingInfo = billingInfoAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // mask0 is -2 only when the key was read. For {"BillingInfo":null} it stays -1, so the
        // reflective constructor receives the placeholder false with bit 0 set and uses the
        // default instead.
        if (mask0 == -0x2) {
            return PaymentEntity(
                isEBillEligible = isEBillEligible!!,
                billingInfo = billingInfo
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache
            ?: (PaymentEntity::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                PaymentEntity.BillingInfo::class.java,
                Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it })
            return localConstructor.newInstance(
                isEBillEligible,
                billingInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEBillEligible")
        this.booleanAdapter.toJson(writer, value_.isEBillEligible)
        writer.name("BillingInfo")
        this.billingInfoAdapter.toJson(writer, value_.billingInfo)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(35) { append("GeneratedJsonAdapter(PaymentEntity)") }
}
