/*
 * Converts an outage status JSON object to and from OutageStatusEntity with Moshi, and maps
 * several keys to differently named properties (outageReported to outageMessage, premiseNumber to
 * premiseId, ETR to estimatedRestorationTime). fromJson walks the object's keys and hands each
 * value to one of three shared delegate adapters. It also records in a bit mask which of seven
 * defaulted constructor parameters were actually supplied. When all seven appear it calls the
 * primary constructor; otherwise it calls Kotlin's default-argument constructor, which it finds by
 * reflection once and caches. toJson writes the same keys back in a fixed order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class OutageStatusEntityJsonAdapter(moshi: Moshi): JsonAdapter<OutageStatusEntity>() {
    /**
     * Key order here fixes the index that selectName returns, so it must stay in step with the
     * when branches in fromJson: index 0 is accountNumber and index 19 is ETR.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber",
            "maskedAccountNumber", "contactHomeNumber", "auid", "flagGasOnly", "address",
            "maskedAddress", "addressNumber", "addressName", "locationId", "premiseNumber",
            "apartmentUnitNumber", "isPasswordProtected", "outageReported", "status",
            "flagFinaled", "flagNoPay", "flagNonService", "smartMeterStatus", "ETR")

    /**
     * One String adapter serves every string field, so each of those fields ends up null when its
     * key is absent and also when its value is a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    /**
     * Shared by the seven boolean fields, each of which is a primitive parameter in the
     * constructor signature looked up below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isGasOnly")

    /**
     * Reads the ETR value; which date-time text it accepts depends on the ZonedDateTime adapter
     * registered on the Moshi instance.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "estimatedRestorationTime")

    @Volatile
    private var constructorCache: Constructor<OutageStatusEntity>? = null

    override fun fromJson(reader: JsonReader): OutageStatusEntity {
        // A set bit means the constructor parameter at that position takes its default; starting
        // at -1 marks every parameter as defaulted, and a bit is cleared only when its key is
        // read.
        var mask0 = -1
        var accountNumber: String? = null
        var maskedAccountNumber: String? = null
        var contactHomeNumber: String? = null
        var auid: String? = null
        // The false placeholders are ignored when their bit stays set, but they keep newInstance
        // from receiving null for a primitive boolean parameter.
        var isGasOnly: Boolean? = false
        var address: String? = null
        var maskedAddress: String? = null
        var addressNumber: String? = null
        var addressName: String? = null
        var locationId: String? = null
        var premiseNumber: String? = null
        var apartmentUnitNumber: String? = null
        var isPasswordProtected: Boolean? = false
        var outageMessage: String? = null
        var status: String? = null
        var isAccountFinaled: Boolean? = false
        var isCutForNoPay: Boolean? = false
        var isNonService: Boolean? = false
        var isSmartMeterStatus: Boolean? = false
        var estimatedRestorationTime: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped together
                    // with its value; a repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumber = stringAdapter.fromJson(reader)
                1 -> maskedAccountNumber = stringAdapter.fromJson(reader)
                2 -> contactHomeNumber = stringAdapter.fromJson(reader)
                3 -> auid = stringAdapter.fromJson(reader)
                4 -> {
                    isGasOnly = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isGasOnly", "flagGasOnly", reader)
                    // 0x10 is 1 shl 4, matching isGasOnly's position 4 among the constructor
                    // parameters.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> address = stringAdapter.fromJson(reader)
                6 -> maskedAddress = stringAdapter.fromJson(reader)
                7 -> addressNumber = stringAdapter.fromJson(reader)
                8 -> addressName = stringAdapter.fromJson(reader)
                9 -> locationId = stringAdapter.fromJson(reader)
                10 -> premiseNumber = stringAdapter.fromJson(reader)
                11 -> apartmentUnitNumber = stringAdapter.fromJson(reader)
                12 -> {
                    isPasswordProtected = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isPasswordProtected", "isPasswordProtected", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> outageMessage = stringAdapter.fromJson(reader)
                14 -> {
                    // Unlike the other strings, status is a defaulted parameter: reading its key
                    // clears bit 14 even when the value is null, so an explicit null replaces the
                    // default while an absent key keeps it.
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isAccountFinaled = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isAccountFinaled", "flagFinaled", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    isCutForNoPay = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isCutForNoPay", "flagNoPay", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    isNonService = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("flagNonService", "flagNonService", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    isSmartMeterStatus = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isSmartMeterStatus", "smartMeterStatus", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> estimatedRestorationTime = zonedDateTimeAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // -0x7d011 is -1 with bits 4, 12, 14, 15, 16, 17 and 18 cleared
        // (0x10+0x1000+0x4000+0x8000+0x10000+0x20000+0x40000 = 0x7d010, whose inverse is
        // -0x7d011), so this branch runs only when all seven defaulted keys were present. If only
        // flagGasOnly is missing, mask0 ends as -0x7d001 and the reflective path runs.
        if (mask0 == -0x7d011) {
            return OutageStatusEntity(
                    accountNumber = accountNumber,
                maskedAccountNumber = maskedAccountNumber,
                homeContactNumber = contactHomeNumber,
                auid = auid,
                isGasOnly = isGasOnly!!,
                address = address,
                maskedAddress = maskedAddress,
                addressNumber = addressNumber,
                addressName = addressName,
                locationId = locationId,
                premiseId = premiseNumber,
                unitNumber = apartmentUnitNumber,
                isPasswordProtected = isPasswordProtected!!,
                outageMessage = outageMessage,
                status = status,
                isAccountFinaled = isAccountFinaled!!,
                isCutForNoPay = isCutForNoPay!!,
                flagNonService = isNonService!!,
                isSmartMeterStatus = isSmartMeterStatus!!,
                estimatedRestorationTime = estimatedRestorationTime
            )
        } else {
            // The signature lists the twenty parameter types, then an int for the mask and the
            // DefaultConstructorMarker class, matching Kotlin's default-argument constructor; any
            // change to the entity's parameter order must be mirrored here, in the mask bits and
            // in newInstance.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache
            ?: (OutageStatusEntity::class.java.getDeclaredConstructor(
                String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        ZonedDateTime::class.java,
                        Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it })
            // mask0 tells the constructor which parameters to replace with their defaults; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                    accountNumber,
                    maskedAccountNumber,
                    contactHomeNumber,
                    auid,
                    isGasOnly,
                    address,
                    maskedAddress,
                    addressNumber,
                    addressName,
                    locationId,
                    premiseNumber,
                    apartmentUnitNumber,
                    isPasswordProtected,
                    outageMessage,
                    status,
                    isAccountFinaled,
                    isCutForNoPay,
                    isNonService,
                    isSmartMeterStatus,
                    estimatedRestorationTime,
                    mask0,
                    null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OutageStatusEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twenty properties in the same key order as options and under the names
        // fromJson recognizes.
        writer.beginObject()
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)

        writer.name("maskedAccountNumber")
        this.stringAdapter.toJson(writer, value_.maskedAccountNumber)

        writer.name("contactHomeNumber")
        this.stringAdapter.toJson(writer, value_.homeContactNumber)

        writer.name("auid")
        this.stringAdapter.toJson(writer, value_.auid)

        writer.name("flagGasOnly")
        this.booleanAdapter.toJson(writer, value_.isGasOnly)

        writer.name("address")
        this.stringAdapter.toJson(writer, value_.address)

        writer.name("maskedAddress")
        this.stringAdapter.toJson(writer, value_.maskedAddress)

        writer.name("addressNumber")
        this.stringAdapter.toJson(writer, value_.addressNumber)

        writer.name("addressName")
        this.stringAdapter.toJson(writer, value_.addressName)

        writer.name("locationId")
        this.stringAdapter.toJson(writer, value_.locationId)

        writer.name("premiseNumber")
        this.stringAdapter.toJson(writer, value_.premiseId)

        writer.name("apartmentUnitNumber")
        this.stringAdapter.toJson(writer, value_.unitNumber)

        writer.name("isPasswordProtected")
        this.booleanAdapter.toJson(writer, value_.isPasswordProtected)

        // outageMessage goes out under outageReported, mirroring index 13 in fromJson.
        writer.name("outageReported")
        this.stringAdapter.toJson(writer, value_.outageMessage)

        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)

        writer.name("flagFinaled")
        this.booleanAdapter.toJson(writer, value_.isAccountFinaled)

        writer.name("flagNoPay")
        this.booleanAdapter.toJson(writer, value_.isCutForNoPay)

        writer.name("flagNonService")
        this.booleanAdapter.toJson(writer, value_.flagNonService)

        writer.name("smartMeterStatus")
        this.booleanAdapter.toJson(writer, value_.isSmartMeterStatus)

        writer.name("ETR")
        this.zonedDateTimeAdapter.toJson(writer, value_.estimatedRestorationTime)
        writer.endObject()
    }

    override fun toString() = buildString(40) { append("GeneratedJsonAdapter(OutageStatusEntity)") }
}
