/*
 * Reads and writes PremiseInfoEntity as a JSON object through Moshi. fromJson walks the keys once
 * and delegates each value to a child adapter. It requires mainAddress and clears a mask bit for
 * each defaulted field it sees. When both rewards fields were read it calls the plain constructor;
 * otherwise the cached default-argument constructor fills in the missing ones. toJson emits all
 * four keys in a fixed order.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.draratix.mobile.data.network.entity.PremiseInfoEntity.MainAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiseInfoEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiseInfoEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "premiseNumber",
            "mainAddress",
            "peakRewards",
            "smartEnergyRewards",
        )

    private val premiseNumberAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "premiseNumber",
        )

    private val mainAddressAdapter: JsonAdapter<MainAddress> =
        moshi.adapter(
            MainAddress::class.java,
            emptySet(),
            "mainAddress",
        )

    /**
     * Shared by peakRewards and smartEnergyRewards. Its non-null type lets fromJson reject a JSON
     * null for either field.
     */
    private val peakRewardsAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "peakRewards",
        )

    @Volatile
    private var constructor: Constructor<PremiseInfoEntity>? = null

    override fun fromJson(reader: JsonReader): PremiseInfoEntity {
        var premiseNumber: String? = null
        var mainAddress: MainAddress? = null
        // These placeholders are never used as values when a key is missing. The mask bit stays
        // set and the constructor substitutes the declared default, so a missing peakRewards
        // becomes "INACTIVE", not "".
        var peakRewards = ""
        var smartEnergyRewards = ""
        // Bit 2 tracks peakRewards and bit 3 tracks smartEnergyRewards, matching their parameter
        // positions. Bits 0 and 1 belong to parameters without defaults, so their state is
        // ignored.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> premiseNumber = premiseNumberAdapter.fromJson(reader)
                1 -> {
                    // An explicit null throws at once, while an absent key is caught after the
                    // loop by missingProperty.
                    mainAddress =
                        mainAddressAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mainAddress",
                                "mainAddress",
                                reader,
                            )
                }
                2 -> {
                    peakRewards =
                        peakRewardsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "peakRewards",
                                "peakRewards",
                                reader,
                            )
                    mask = mask and (4.inv())
                }
                3 -> {
                    smartEnergyRewards =
                        peakRewardsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "smartEnergyRewards",
                                "smartEnergyRewards",
                                reader,
                            )
                    mask = mask and (8.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with the 4 and 8 bits cleared, meaning both rewards keys were read. With only
        // peakRewards present the mask is -5, so the else branch runs and smartEnergyRewards takes
        // its default "".
        return if (mask == -13) {
            PremiseInfoEntity(
                premiseNumber,
                mainAddress ?: throw Util.missingProperty("mainAddress", "mainAddress", reader),
                peakRewards,
                smartEnergyRewards,
            )
        } else {
            // Bits still set in mask make the synthetic constructor use the default value
            val ctor =
                constructor ?: PremiseInfoEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    MainAddress::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructor = it }
            // The trailing null fills the DefaultConstructorMarker slot that Kotlin's synthetic
            // constructor takes after the mask.
            ctor.newInstance(
                premiseNumber,
                mainAddress ?: throw Util.missingProperty("mainAddress", "mainAddress", reader),
                peakRewards,
                smartEnergyRewards,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every key even when its value is null; whether null entries appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PremiseInfoEntity?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premiseNumber")
        premiseNumberAdapter.toJson(writer, value.premiseNumber)
        writer.name("mainAddress")
        mainAddressAdapter.toJson(writer, value.mainAddress)
        writer.name("peakRewards")
        peakRewardsAdapter.toJson(writer, value.peakRewards)
        writer.name("smartEnergyRewards")
        peakRewardsAdapter.toJson(writer, value.smartEnergyRewards)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.describe(39, "GeneratedJsonAdapter(PremiseInfoEntity)")
}
