/*
 * Reads and writes PremiseInfoEntity.MainAddress as a JSON object, delegating each field to an
 * adapter resolved once from Moshi in the constructor. fromJson collects values into nullable
 * locals, then checks that addressGeneral, streetDetail and townDetail were present when building
 * the object; only addressLine may be missing or null. Because no field has a default, it needs no
 * mask or reflective constructor.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.draratix.mobile.data.network.entity.PremiseInfoEntity.MainAddress
import com.draratix.mobile.data.network.entity.PremiseInfoEntity.MainAddress.StreetDetail
import com.draratix.mobile.data.network.entity.PremiseInfoEntity.MainAddress.TownDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PremiseInfoEntity_MainAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainAddress>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("addressGeneral", "addressLine", "streetDetail", "townDetail")

    private val addressGeneralAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "addressGeneral",
        )

    /**
     * Built from a parameterized List<String> type, so Moshi returns a collection adapter for
     * string elements rather than one for the raw List.
     */
    private val addressLineAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "addressLine",
        )

    private val streetDetailAdapter: JsonAdapter<StreetDetail> =
        moshi.adapter(
            StreetDetail::class.java,
            emptySet(),
            "streetDetail",
        )

    private val townDetailAdapter: JsonAdapter<TownDetail> =
        moshi.adapter(
            TownDetail::class.java,
            emptySet(),
            "townDetail",
        )

    /**
     * Missing keys and explicit nulls fail differently. A null value for a required key throws
     * unexpectedNull while reading, and a key never seen throws missingProperty after endObject.
     * For example, {"addressGeneral":"x","streetDetail":{}} passes the loop but fails on
     * townDetail.
     */
    override fun fromJson(reader: JsonReader): MainAddress {
        var addressGeneral: String? = null
        var addressLine: List<String>? = null
        var streetDetail: StreetDetail? = null
        var townDetail: TownDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressGeneral =
                        addressGeneralAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "addressGeneral",
                                "addressGeneral",
                                reader,
                            )
                }
                // No null check here: addressLine is nullable, so a missing key and a JSON null
                // both give null.
                1 -> addressLine = addressLineAdapter.fromJson(reader)
                2 -> {
                    streetDetail =
                        streetDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streetDetail",
                                "streetDetail",
                                reader,
                            )
                }
                3 -> {
                    townDetail =
                        townDetailAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "townDetail",
                                "townDetail",
                                reader,
                            )
                }
                -1 -> {
                    // Unrecognized keys are consumed, name and value together, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so addressGeneral is reported first
        // when several required keys are missing.
        return MainAddress(
            addressGeneral =
                addressGeneral ?: throw Util.missingProperty("addressGeneral", "addressGeneral", reader),
            addressLine = addressLine,
            streetDetail =
                streetDetail ?: throw Util.missingProperty("streetDetail", "streetDetail", reader),
            townDetail =
                townDetail ?: throw Util.missingProperty("townDetail", "townDetail", reader),
        )
    }

    /**
     * Emits all four keys in a fixed order. A null addressLine is passed on to the list adapter,
     * and a null value itself is rejected.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MainAddress?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressGeneral")
        addressGeneralAdapter.toJson(writer, value.addressGeneral)
        writer.name("addressLine")
        addressLineAdapter.toJson(writer, value.addressLine)
        writer.name("streetDetail")
        streetDetailAdapter.toJson(writer, value.streetDetail)
        writer.name("townDetail")
        townDetailAdapter.toJson(writer, value.townDetail)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.describe(51, "GeneratedJsonAdapter(PremiseInfoEntity.MainAddress)")
}
