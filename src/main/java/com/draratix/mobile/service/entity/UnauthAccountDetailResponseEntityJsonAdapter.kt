/*
 * Converts between JSON objects and UnauthAccountDetailResponseEntity with Moshi. fromJson matches
 * each key against the options table and reads its value through one of the delegate adapters
 * built from the Moshi instance. For every recognised key it also clears one bit in a 32-bit mask.
 * When all 31 keys were seen it calls the entity's constructor directly. Otherwise it looks up the
 * Kotlin default-argument constructor by reflection once, caches it, and passes the mask so absent
 * properties take their declared defaults. toJson writes all 31 properties back under the same key
 * spellings.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, the adapter keeps no state between calls, so one instance can
 * serve repeated reads and writes. The Moshi passed in is used only to build the delegate adapters
 * below.
 */
class UnauthAccountDetailResponseEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnauthAccountDetailResponseEntity>() {
    /**
     * The position of each key here is the index selectName returns, and fromJson relies on it:
     * the key at index n takes branch n and clears mask bit n. Matching is exact, so CustomerInfo
     * and BillingInfo must arrive capitalised while the other keys start lowercase. Adding,
     * removing or reordering a key needs matching changes in the when branches, the fast-path mask
     * test and the reflective parameter list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "CustomerInfo",
            "addressLine",
            "street",
            "city",
            "state",
            "zipCode",
            "buildingNumber",
            "premiseNumber",
            "isResidential",
            "isPasswordProtected",
            "isGasOnly",
            "status",
            "isFinaled",
            "serviceType",
            "isCutOutNonPay",
            "isCutOutIssued",
            "isCutOutDispatched",
            "serviceAgreementCount",
            "isSupplier",
            "hasElectricSupplier",
            "hasGasSupplier",
            "isCashOnly",
            "isAutoPay",
            "isAutoPayEligible",
            "isBGEasy",
            "isEBillEligible",
            "isEBillEnrollment",
            "isBudgetBill",
            "isBudgetBillEligible",
            "isNetMetering",
            "BillingInfo",
        )

    /**
     * Delegate for the nested CustomerInfo value; the third argument is a property name for Moshi,
     * which differs from the JSON key only in the case of its first letter.
     */
    private val customerInfoAdapter: JsonAdapter<UnauthAccountDetailResponseEntity.CustomerInfo> =
        moshi.adapter(
            UnauthAccountDetailResponseEntity.CustomerInfo::class.java,
            emptySet(),
            "customerInfo"
        )

    /**
     * Shared by the seven address strings plus status and serviceType. It is typed String? so a
     * JSON null comes back as null, which fromJson then turns into an unexpected-null error for
     * these non-null properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressLine")

    /**
     * Uses the boxed Boolean class, so a JSON null survives as null for every optional flag that
     * shares this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isResidential")

    /**
     * Boxed Int, so serviceAgreementCount may be null in the JSON or absent altogether.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "serviceAgreementCount")

    /**
     * Primitive Boolean adapter used only for isSupplier, hasElectricSupplier and hasGasSupplier;
     * a JSON null on any of them is reported rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSupplier")

    /**
     * Delegate for the nested value under the BillingInfo key, used both when reading and when
     * writing.
     */
    private val billingInfoAdapter: JsonAdapter<UnauthAccountDetailResponseEntity.BillingInfo> =
        moshi.adapter(
            UnauthAccountDetailResponseEntity.BillingInfo::class.java,
            emptySet(),
            "billingInfo"
        )

    /**
     * Holds the default-argument constructor, looked up on the first read that lacks a property
     * and reused afterwards. Volatile makes a stored lookup visible to other threads. If two
     * threads race, both find the same constructor, so either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountDetailResponseEntity>? = null

    /**
     * Reads one JSON object and never returns null. A JSON null for a required String or supplier
     * flag throws at once, while keys the options table does not list are skipped.
     */
    override fun fromJson(reader: JsonReader): UnauthAccountDetailResponseEntity {
        // Each local keeps its initial value unless its key appears, and only the mask, not the
        // value, records whether the key appeared.
        var customerInfo: UnauthAccountDetailResponseEntity.CustomerInfo? = null
        var addressLine: String? = null
        var street: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var buildingNumber: String? = null
        var premiseNumber: String? = null
        var isResidential: Boolean? = null
        var isPasswordProtected: Boolean? = null
        var isGasOnly: Boolean? = null
        var status: String? = null
        var isFinaled: Boolean? = null
        var serviceType: String? = null
        var isCutOutNonPay: Boolean? = null
        var isCutOutIssued: Boolean? = null
        var isCutOutDispatched: Boolean? = null
        var serviceAgreementCount: Int? = null
        // The supplier flags start false rather than null. Since a JSON null throws for them,
        // false here can mean either absent or explicitly false, and only the mask tells the two
        // apart.
        var isSupplier = false
        var hasElectricSupplier = false
        var hasGasSupplier = false
        var isCashOnly: Boolean? = null
        var isAutoPay: Boolean? = null
        var isAutoPayEligible: Boolean? = null
        var isBGEasy: Boolean? = null
        var isEBillEligible: Boolean? = null
        var isEBillEnrollment: Boolean? = null
        var isBudgetBill: Boolean? = null
        var isBudgetBillEligible: Boolean? = null
        var isNetMetering: Boolean? = null
        var billingInfo: UnauthAccountDetailResponseEntity.BillingInfo? = null

        // beginObject throws if the next value is not an object, so a top-level array or null
        // fails before any field is read.
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        // mask0 starts at -1 with all 32 bits set. Key index n clears bit n, and only bits 0 to 30
        // have keys, so bit 31 always stays set.
        while (reader.hasNext()) {
            // selectName yields the key's index, or -1 when no key matches. A repeated key runs
            // its branch again, so the last occurrence wins and its bit is simply cleared twice.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, skipName then skipValue discard the whole pair,
                    // including any nested value, so the loop lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here because customerInfo is nullable. The bit is
                    // still cleared, so an explicit null reaches the constructor instead of the
                    // default.
                    customerInfo = customerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Required strings throw on JSON null at once, naming the property and the
                    // reader's current path.
                    addressLine =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("addressLine", "addressLine", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    street =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("street", "street", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    state =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    zipCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    buildingNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buildingNumber", "buildingNumber", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    premiseNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premiseNumber", "premiseNumber", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Optional flags keep whatever the adapter returns, null included, and an
                    // explicit null still counts as present for the mask.
                    isResidential = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isPasswordProtected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isGasOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    status =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isFinaled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    serviceType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serviceType", "serviceType", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isCutOutNonPay = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isCutOutIssued = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isCutOutDispatched = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // A null or absent count stays null when all keys are present; when some key
                    // is missing and this one is absent, bit 17 stays set and the constructor
                    // applies its default.
                    serviceAgreementCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // A JSON null throws here. An absent key leaves the local false and bit 18
                    // set, because 0xfffbffff is the only mask that clears 2^18, so the
                    // constructor default applies instead of false.
                    isSupplier =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSupplier", "isSupplier", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    hasElectricSupplier =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasElectricSupplier",
                                "hasElectricSupplier",
                                reader
                            )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    hasGasSupplier =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hasGasSupplier",
                                "hasGasSupplier",
                                reader
                            )
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    isCashOnly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    isAutoPay = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    isAutoPayEligible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isBGEasy = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    isEBillEligible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    isEBillEnrollment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    isBudgetBill = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    isBudgetBillEligible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    isNetMetering = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    // Key index 30 clears bit 30. After this, bit 31 is the only set bit left if
                    // every other key was also read.
                    billingInfo = billingInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
            }
        }
        // endObject consumes the closing brace before the result is built, leaving the reader
        // positioned after this object for the caller.
        reader.endObject()

        // 0x80000000 is -1 with bits 0 to 30 cleared, reached only when all 31 keys appeared. The
        // !! checks on the required strings cannot fail then, since each of those branches throws
        // rather than storing null.
        if (mask0 == 0x80000000.toInt()) {
            return UnauthAccountDetailResponseEntity(
                customerInfo = customerInfo,
                addressLine = addressLine!!,
                street = street!!,
                city = city!!,
                state = state!!,
                zipCode = zipCode!!,
                buildingNumber = buildingNumber!!,
                premiseNumber = premiseNumber!!,
                isResidential = isResidential,
                isPasswordProtected = isPasswordProtected,
                isGasOnly = isGasOnly,
                status = status!!,
                isFinaled = isFinaled,
                serviceType = serviceType!!,
                isCutOutNonPay = isCutOutNonPay,
                isCutOutIssued = isCutOutIssued,
                isCutOutDispatched = isCutOutDispatched,
                serviceAgreementCount = serviceAgreementCount,
                isSupplier = isSupplier!!,
                hasElectricSupplier = hasElectricSupplier!!,
                hasGasSupplier = hasGasSupplier!!,
                isCashOnly = isCashOnly,
                isAutoPay = isAutoPay,
                isAutoPayEligible = isAutoPayEligible,
                isBGEasy = isBGEasy,
                isEBillEligible = isEBillEligible,
                isEBillEnrollment = isEBillEnrollment,
                isBudgetBill = isBudgetBill,
                isBudgetBillEligible = isBudgetBillEligible,
                isNetMetering = isNetMetering,
                billingInfo = billingInfo
            )
        } else {
            // Missing properties: use the synthetic constructor that fills in defaults from the mask.
            var constructor = this.constructorRef
            // Example: a payload without isNetMetering leaves bit 29 set, so mask0 is 0xa0000000
            // as an Int. The fast path is skipped, and the constructor below receives null for
            // isNetMetering plus a mask telling it to use the default.
            if (constructor == null) {
                // The array has 33 slots: the 31 properties in constructor order, then the Int
                // mask, then the marker type. The Class objects must match the entity's
                // default-argument constructor exactly.
                val parameterTypes = arrayOfNulls<Class<*>>(33)
                parameterTypes[0] = UnauthAccountDetailResponseEntity.CustomerInfo::class.java
                parameterTypes[1] = String::class.java
                parameterTypes[2] = String::class.java
                parameterTypes[3] = String::class.java
                parameterTypes[4] = String::class.java
                parameterTypes[5] = String::class.java
                parameterTypes[6] = String::class.java
                parameterTypes[7] = String::class.java
                // Nullable properties use the boxed class. Slots 18 to 20 use the primitive class
                // to match the non-null supplier flags.
                parameterTypes[8] = Boolean::class.javaObjectType
                parameterTypes[9] = Boolean::class.javaObjectType
                parameterTypes[10] = Boolean::class.javaObjectType
                parameterTypes[11] = String::class.java
                parameterTypes[12] = Boolean::class.javaObjectType
                parameterTypes[13] = String::class.java
                parameterTypes[14] = Boolean::class.javaObjectType
                parameterTypes[15] = Boolean::class.javaObjectType
                parameterTypes[16] = Boolean::class.javaObjectType
                parameterTypes[17] = Int::class.javaObjectType
                parameterTypes[18] = Boolean::class.java
                parameterTypes[19] = Boolean::class.java
                parameterTypes[20] = Boolean::class.java
                parameterTypes[21] = Boolean::class.javaObjectType
                parameterTypes[22] = Boolean::class.javaObjectType
                parameterTypes[23] = Boolean::class.javaObjectType
                parameterTypes[24] = Boolean::class.javaObjectType
                parameterTypes[25] = Boolean::class.javaObjectType
                parameterTypes[26] = Boolean::class.javaObjectType
                parameterTypes[27] = Boolean::class.javaObjectType
                parameterTypes[28] = Boolean::class.javaObjectType
                parameterTypes[29] = Boolean::class.javaObjectType
                parameterTypes[30] = UnauthAccountDetailResponseEntity.BillingInfo::class.java
                // Parameter type of the Int mask; in each of bits 0 to 30 that is still set, the
                // constructor substitutes the default for that slot.
                parameterTypes[31] = Int::class.javaPrimitiveType
                // Type of the trailing marker parameter; newInstance passes null in this slot.
                parameterTypes[32] = Util.DEFAULT_CONSTRUCTOR_MARKER
                // getDeclaredConstructor throws NoSuchMethodException if this list drifts from the
                // entity's parameters. The result is cached, so the lookup normally runs once per
                // adapter.
                constructor = UnauthAccountDetailResponseEntity::class.java
                    .getDeclaredConstructor(*parameterTypes)
                    .also { this.constructorRef = it }
            }
            // Arguments follow the same order as parameterTypes. Absent properties go in as null,
            // or false for the supplier flags, and the constructor ignores those values wherever
            // the mask bit is set. An exception thrown inside the constructor surfaces wrapped in
            // InvocationTargetException.
            return constructor.newInstance(
                customerInfo,
                addressLine,
                street,
                city,
                state,
                zipCode,
                buildingNumber,
                premiseNumber,
                isResidential,
                isPasswordProtected,
                isGasOnly,
                status,
                isFinaled,
                serviceType,
                isCutOutNonPay,
                isCutOutIssued,
                isCutOutDispatched,
                serviceAgreementCount,
                isSupplier,
                hasElectricSupplier,
                hasGasSupplier,
                isCashOnly,
                isAutoPay,
                isAutoPayEligible,
                isBGEasy,
                isEBillEligible,
                isEBillEnrollment,
                isBudgetBill,
                isBudgetBillEligible,
                isNetMetering,
                billingInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the key spellings fromJson expects, so the output reads back
     * through this adapter. A null value throws; wrapping the adapter with nullSafe handles null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: UnauthAccountDetailResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Fields are written in the same order as the options table. Nullable properties are
            // handed to their adapters unchanged, so whether a null is emitted depends on the
            // writer's serializeNulls setting.
            writer.beginObject()
            writer.name("CustomerInfo")
            customerInfoAdapter.toJson(writer, value_.customerInfo)
            writer.name("addressLine")
            stringAdapter.toJson(writer, value_.addressLine)
            writer.name("street")
            stringAdapter.toJson(writer, value_.street)
            writer.name("city")
            stringAdapter.toJson(writer, value_.city)
            writer.name("state")
            stringAdapter.toJson(writer, value_.state)
            writer.name("zipCode")
            stringAdapter.toJson(writer, value_.zipCode)
            writer.name("buildingNumber")
            stringAdapter.toJson(writer, value_.buildingNumber)
            writer.name("premiseNumber")
            stringAdapter.toJson(writer, value_.premiseNumber)
            writer.name("isResidential")
            nullableBooleanAdapter.toJson(writer, value_.isResidential)
            writer.name("isPasswordProtected")
            nullableBooleanAdapter.toJson(writer, value_.isPasswordProtected)
            writer.name("isGasOnly")
            nullableBooleanAdapter.toJson(writer, value_.isGasOnly)
            writer.name("status")
            stringAdapter.toJson(writer, value_.status)
            writer.name("isFinaled")
            nullableBooleanAdapter.toJson(writer, value_.isFinaled)
            writer.name("serviceType")
            stringAdapter.toJson(writer, value_.serviceType)
            writer.name("isCutOutNonPay")
            nullableBooleanAdapter.toJson(writer, value_.isCutOutNonPay)
            writer.name("isCutOutIssued")
            nullableBooleanAdapter.toJson(writer, value_.isCutOutIssued)
            writer.name("isCutOutDispatched")
            nullableBooleanAdapter.toJson(writer, value_.isCutOutDispatched)
            writer.name("serviceAgreementCount")
            nullableIntAdapter.toJson(writer, value_.serviceAgreementCount)
            writer.name("isSupplier")
            booleanAdapter.toJson(writer, value_.isSupplier)
            writer.name("hasElectricSupplier")
            booleanAdapter.toJson(writer, value_.hasElectricSupplier)
            writer.name("hasGasSupplier")
            booleanAdapter.toJson(writer, value_.hasGasSupplier)
            writer.name("isCashOnly")
            nullableBooleanAdapter.toJson(writer, value_.isCashOnly)
            writer.name("isAutoPay")
            nullableBooleanAdapter.toJson(writer, value_.isAutoPay)
            writer.name("isAutoPayEligible")
            nullableBooleanAdapter.toJson(writer, value_.isAutoPayEligible)
            writer.name("isBGEasy")
            nullableBooleanAdapter.toJson(writer, value_.isBGEasy)
            writer.name("isEBillEligible")
            nullableBooleanAdapter.toJson(writer, value_.isEBillEligible)
            writer.name("isEBillEnrollment")
            nullableBooleanAdapter.toJson(writer, value_.isEBillEnrollment)
            writer.name("isBudgetBill")
            nullableBooleanAdapter.toJson(writer, value_.isBudgetBill)
            writer.name("isBudgetBillEligible")
            nullableBooleanAdapter.toJson(writer, value_.isBudgetBillEligible)
            writer.name("isNetMetering")
            nullableBooleanAdapter.toJson(writer, value_.isNetMetering)
            writer.name("BillingInfo")
            billingInfoAdapter.toJson(writer, value_.billingInfo)
            writer.endObject()
        }
    }

    /**
     * Returns a fixed label naming the entity type; 55 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("UnauthAccountDetailResponseEntity").append(')')
    }
}
