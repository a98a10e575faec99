/*
 * Reads and writes the move info JSON object with five keys, matching each key by its position in
 * a fixed options table and skipping any other key. fromJson gathers values into locals and
 * records in a bit mask which of the three boolean flags appeared. It then calls the constructor
 * directly when all three were present, or a cached reflective constructor that lets the absent
 * flags take their defaults. toJson always writes all five keys in the same order.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity.QueryStartPayload.MoveInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveServiceEligibilityEntity_QueryStartPayload_MoveInfoJsonAdapter(moshi: Moshi) 
    : JsonAdapter<MoveServiceEligibilityEntity.QueryStartPayload.MoveInfo>() {

    /**
     * selectName returns the index of the matched key in this list, so the when branches in
     * fromJson depend on indices 0 to 4 staying in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ServiceOrderID", "PackageID", "RCDCapable", "ServiceOff", "AppointmentRequired")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serviceOrderID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageID")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "rcdCapable")

    /**
     * Filled on the first reflective build and reused after that; volatile makes it visible to
     * other threads, and two threads racing only repeat the lookup.
     */
    @Volatile private var constructorRef: Constructor<MoveInfo>? = null

    override fun fromJson(reader: JsonReader): MoveInfo {
        reader.beginObject()
        
        var serviceOrderID: String? = null
        var packageID: String? = null
        // Nullable only so the direct path can unwrap it with !!; on the reflective path this
        // false is passed but ignored while its mask bit stays set.
        var rcdCapable: Boolean? = false
        var serviceOff: Boolean? = false
        var appointmentRequired: Boolean? = false
        // A cleared bit marks a property that was read; set bits take the constructor default
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> serviceOrderID = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null throws here, while a missing key is caught only after
                    // the loop by missingProperty; no mask bit is cleared, so this value must
                    // always be supplied.
                    packageID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageID", "PackageID", reader)
                }
                2 -> {
                    rcdCapable = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("rcdCapable", "RCDCapable", reader)
                    // Bit 2 matches rcdCapable as the third constructor parameter; serviceOff and
                    // appointmentRequired use bits 3 and 4 the same way.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    serviceOff = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceOff", "ServiceOff", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    appointmentRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appointmentRequired", "AppointmentRequired", reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFE3 is -1 with bits 2, 3 and 4 cleared, so this holds only when all three flags
        // were read. For example, JSON with only RCDCapable leaves 0xFFFFFFFB, so the reflective
        // path runs and the other two flags take their defaults.
        if (mask == 0xFFFFFFE3.toInt()) {
            return MoveInfo(
                serviceOrderID = serviceOrderID,
                packageID = packageID ?: throw Util.missingProperty("packageID", "PackageID", reader),
                rcdCapable = rcdCapable!!,
                serviceOff = serviceOff!!,
                appointmentRequired = appointmentRequired!!
            )
        }

        // The synthetic constructor takes the five properties, then the mask as an int, then a
        // marker parameter that is passed as null below.
        val localConstructor: Constructor<MoveInfo> = constructorRef ?: 
            MoveInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        return localConstructor.newInstance(
            serviceOrderID,
            packageID ?: throw Util.missingProperty("packageID", "PackageID", reader),
            rcdCapable,
            serviceOff,
            appointmentRequired,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MoveInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServiceOrderID")
        nullableStringAdapter.toJson(writer, value.serviceOrderID)
        writer.name("PackageID")
        stringAdapter.toJson(writer, value.packageID)
        writer.name("RCDCapable")
        booleanAdapter.toJson(writer, value.rcdCapable)
        writer.name("ServiceOff")
        booleanAdapter.toJson(writer, value.serviceOff)
        writer.name("AppointmentRequired")
        booleanAdapter.toJson(writer, value.appointmentRequired)
        writer.endObject()
    }

    /**
     * Capacity 77 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(77) { append("GeneratedJsonAdapter(MoveServiceEligibilityEntity.QueryStartPayload.MoveInfo)") }
}
