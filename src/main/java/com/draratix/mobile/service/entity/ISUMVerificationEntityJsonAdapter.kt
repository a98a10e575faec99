/*
 * Converts an eight-key JSON object to and from ISUMVerificationEntity through Moshi. Nested
 * details and the service list go through adapters that Moshi resolves for those types, and the
 * six flags share one Boolean adapter. fromJson rejects an explicit JSON null for any key and also
 * rejects a missing StartStopMoveServiceDetails. For the seven keys that have defaults, it tracks
 * which ones appeared in a bit mask. Depending on that mask, it builds the entity either through
 * the public constructor or through a cached, reflectively found defaults constructor. toJson
 * writes all eight keys in options order.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ISUMVerificationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ISUMVerificationEntity>() {
    /**
     * selectName returns a name's position here, and positions 1 to 7 double as mask bits.
     * Position 0 has no bit because StartStopMoveServiceDetails has no default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StartStopMoveServiceDetails",
        "AppointmentExists", "AppointmentRequired", "CanStop", "IspartialStop", "StopExists",
        "RCDCapable", "ServiceLists")

    /**
     * Resolved from Moshi at construction, so Moshi must be able to supply an adapter for
     * StartStopMoveDetails.
     */
    private val entityAdapter: JsonAdapter<ISUMDetailsEntity.StartStopMoveDetails> =
        moshi.adapter(ISUMDetailsEntity.StartStopMoveDetails::class.java, emptySet(),
            "startStopMoveDetails")

    /**
     * Shared by all six flags. Primitive Boolean properties still pass through this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "appointmentExists")

    // Type of List<ServiceLists>
    private val listOfServiceListsAdapter: JsonAdapter<List<ISUMDetailsEntity.ServiceLists>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ISUMDetailsEntity.ServiceLists::class.java), emptySet(), "serviceLists")

    /**
     * Filled on the first object that lacks a defaulted key and reused afterwards. Volatile
     * publishes the stored reference across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ISUMVerificationEntity>? = null

    override fun fromJson(reader: JsonReader): ISUMVerificationEntity {
        var startStopMoveDetails: ISUMDetailsEntity.StartStopMoveDetails? = null
        // The false initial values are placeholders. When a key is missing, its mask bit stays
        // set, and the defaults constructor then uses the declared default.
        var appointmentExists: Boolean? = false
        var appointmentRequired: Boolean? = false
        var isStoppable: Boolean? = false
        var isPartialStop: Boolean? = false
        var isExistingStop: Boolean? = false
        var isRemoteCapable: Boolean? = false
        var serviceLists: List<ISUMDetailsEntity.ServiceLists>? = null
        reader.beginObject()
        // Starts with every bit set. Bits 1 to 7 are cleared as their keys appear, and bit 0 is
        // never touched.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startStopMoveDetails = entityAdapter.fromJson(reader)
                    // An explicit JSON null here throws at once, because the property is non-null.
                    // A missing key is caught later, by missingProperty.
                    if (startStopMoveDetails == null) {
                        throw Util.unexpectedNull("startStopMoveDetails",
                            "StartStopMoveServiceDetails", reader)
                    }
                }
                1 -> {
                    appointmentExists = booleanAdapter.fromJson(reader)
                    if (appointmentExists == null) {
                        throw Util.unexpectedNull("appointmentExists", "AppointmentExists",
                            reader)
                    }
                    // Clears bit 1 for AppointmentExists. The bits for keys 2 to 7 follow the same
                    // pattern, with bit i for options position i.
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    appointmentRequired = booleanAdapter.fromJson(reader)
                    if (appointmentRequired == null) {
                        throw Util.unexpectedNull("appointmentRequired",
                            "AppointmentRequired", reader)
                    }
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isStoppable = booleanAdapter.fromJson(reader)
                    if (isStoppable == null) {
                        throw Util.unexpectedNull("isStoppable", "CanStop", reader)
                    }
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isPartialStop = booleanAdapter.fromJson(reader)
                    if (isPartialStop == null) {
                        throw Util.unexpectedNull("isPartialStop", "IspartialStop", reader)
                    }
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isExistingStop = booleanAdapter.fromJson(reader)
                    if (isExistingStop == null) {
                        throw Util.unexpectedNull("isExistingStop", "StopExists", reader)
                    }
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isRemoteCapable = booleanAdapter.fromJson(reader)
                    if (isRemoteCapable == null) {
                        throw Util.unexpectedNull("isRemoteCapable", "RCDCapable", reader)
                    }
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    serviceLists = listOfServiceListsAdapter.fromJson(reader)
                    // The null check comes before the bit is cleared, so a cleared bit 7 always
                    // means a non-null list was read.
                    if (serviceLists == null) {
                        throw Util.unexpectedNull("serviceLists", "ServiceLists", reader)
                    }
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 is -1 with bits 1 to 7 cleared and bit 0 still set, so every key with a
        // default was present. For example, JSON with only StartStopMoveServiceDetails and CanStop
        // gives 0xfffffff7 and takes the else branch.
        if (_mask0 == 0xffffff01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ISUMVerificationEntity(
                startStopMoveDetails =
                startStopMoveDetails ?: throw Util.missingProperty("startStopMoveDetails",
                    "StartStopMoveServiceDetails", reader),
                appointmentExists = appointmentExists!!,
                appointmentRequired = appointmentRequired!!,
                isStoppable = isStoppable!!,
                isPartialStop = isPartialStop!!,
                isExistingStop = isExistingStop!!,
                isRemoteCapable = isRemoteCapable!!,
                serviceLists = serviceLists as List<ISUMDetailsEntity.ServiceLists>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ISUMVerificationEntity> =
                this.constructorRef ?:
                ISUMVerificationEntity::class.java.getDeclaredConstructor(
                    ISUMDetailsEntity.StartStopMoveDetails::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The missingProperty check is repeated here, because the required details may be
            // absent on either path. In the example above, bits 1, 2 and 4 to 7 stay set, so those
            // flags become false and serviceLists becomes an empty list. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                startStopMoveDetails ?: throw Util.missingProperty("startStopMoveDetails",
                    "StartStopMoveServiceDetails", reader),
                appointmentExists,
                appointmentRequired,
                isStoppable,
                isPartialStop,
                isExistingStop,
                isRemoteCapable,
                serviceLists,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ISUMVerificationEntity?) {
        // A null value throws rather than writing JSON null. Callers must use nullSafe to accept
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written under the names fromJson matches, so the output can be
        // read back by this adapter.
        writer.beginObject()
        writer.name("StartStopMoveServiceDetails")
        entityAdapter.toJson(writer, value.startStopMoveDetails)
        writer.name("AppointmentExists")
        booleanAdapter.toJson(writer, value.appointmentExists)
        writer.name("AppointmentRequired")
        booleanAdapter.toJson(writer, value.appointmentRequired)
        writer.name("CanStop")
        booleanAdapter.toJson(writer, value.isStoppable)
        writer.name("IspartialStop")
        booleanAdapter.toJson(writer, value.isPartialStop)
        writer.name("StopExists")
        booleanAdapter.toJson(writer, value.isExistingStop)
        writer.name("RCDCapable")
        booleanAdapter.toJson(writer, value.isRemoteCapable)
        writer.name("ServiceLists")
        listOfServiceListsAdapter.toJson(writer, value.serviceLists)
        writer.endObject()
    }

    /**
     * The printed form of the adapter is the result of LongHasher.withCapacity, called with the
     * count and label below.
     */
    override fun toString(): String {
        return LongHasher.withCapacity(44,
            "GeneratedJsonAdapter(ISUMVerificationEntity)"
        )
    }
}
