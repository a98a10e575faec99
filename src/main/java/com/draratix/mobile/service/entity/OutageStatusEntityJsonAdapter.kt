/*
 * Reads and writes the outage status JSON object, matching twenty keys by position in an options
 * table and skipping unknown ones. fromJson reads each value into a local and clears a mask bit
 * for each of the seven defaulted properties it sees. It builds the entity through the ordinary
 * constructor when all seven were present, or otherwise through a cached reflective constructor
 * that takes the mask and applies defaults for the rest. String and Date values may be null, but a
 * null for any boolean throws, and toJson writes every key in one fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class OutageStatusEntityJsonAdapter(moshi: Moshi) : JsonAdapter<OutageStatusEntity>() {

  /**
   * The index in this list is the value selectName returns, so the when branches in fromJson
   * depend on this exact order; adding or moving a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber",
      "maskedAccountNumber",
      "contactHomeNumber",
      "auid",
      "flagGasOnly",
      "address",
      "maskedAddress",
      "addressNumber",
      "addressName",
      "locationId",
      "premiseNumber",
      "apartmentUnitNumber",
      "isPasswordProtected",
      "outageReported",
      "status",
      "flagFinaled",
      "flagNoPay",
      "flagNonService",
      "smartMeterStatus",
      "ETR")

  /**
   * Serves all thirteen string properties, status included.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountNumber")

  /**
   * Serves the six boolean flags; each branch turns a null result into unexpectedNull, so a JSON
   * null fails the parse instead of falling back to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGasOnly")

  private val nullableDateAdapter: JsonAdapter<java.util.Date?> =
      moshi.adapter(java.util.Date::class.java, emptySet(), "estimatedRestorationTime")

  /**
   * The constructor lookup is cached after the first call that needs it; volatile publishes it
   * across threads, and two threads racing only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OutageStatusEntity>? = null

  override fun fromJson(reader: JsonReader): OutageStatusEntity {
    reader.beginObject()

    var accountNumber: String? = null
    var maskedAccountNumber: String? = null
    var homeContactNumber: String? = null
    var auid: String? = null
    // These locals start at the same values as the entity's defaults; on the reflective path they
    // are passed but ignored while the matching mask bit is still set.
    var isGasOnly: Boolean = false
    var address: String? = null
    var maskedAddress: String? = null
    var addressNumber: String? = null
    var addressName: String? = null
    var locationId: String? = null
    var premiseId: String? = null
    var unitNumber: String? = null
    var isPasswordProtected: Boolean = false
    var outageMessage: String? = null
    var status: String? = ""
    var isAccountFinaled: Boolean = false
    var isCutForNoPay: Boolean = false
    var flagNonService: Boolean = false
    var isSmartMeterStatus: Boolean = false
    var estimatedRestorationTime: java.util.Date? = null
    // A cleared bit marks a property that was read; set bits take the constructor default
    var mask = -1

    // Key order in the input does not matter, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value of an unknown key are consumed, so the reader ends up on
          // the next property.
          reader.skipName()
          reader.skipValue()
        }

        0 -> accountNumber = nullableStringAdapter.fromJson(reader)
        1 -> maskedAccountNumber = nullableStringAdapter.fromJson(reader)
        2 -> homeContactNumber = nullableStringAdapter.fromJson(reader)
        3 -> auid = nullableStringAdapter.fromJson(reader)
        4 -> {
          isGasOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGasOnly",
              "flagGasOnly", reader)
          // Bit 4 corresponds to isGasOnly as the fifth constructor parameter; the other masked
          // branches clear bits 12, 14, 15, 16, 17 and 18 to match their parameter positions.
          mask = mask and 0xffffffef.toInt()
        }

        5 -> address = nullableStringAdapter.fromJson(reader)
        6 -> maskedAddress = nullableStringAdapter.fromJson(reader)
        7 -> addressNumber = nullableStringAdapter.fromJson(reader)
        8 -> addressName = nullableStringAdapter.fromJson(reader)
        9 -> locationId = nullableStringAdapter.fromJson(reader)
        10 -> premiseId = nullableStringAdapter.fromJson(reader)
        11 -> unitNumber = nullableStringAdapter.fromJson(reader)
        12 -> {
          isPasswordProtected = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isPasswordProtected", "isPasswordProtected", reader)
          mask = mask and 0xffffefff.toInt()
        }

        13 -> outageMessage = nullableStringAdapter.fromJson(reader)
        14 -> {
          // An explicit JSON null is stored and clears the bit, so the result is null; only a
          // missing key yields the empty-string default.
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }

        15 -> {
          isAccountFinaled = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAccountFinaled", "flagFinaled", reader)
          mask = mask and 0xffff7fff.toInt()
        }

        16 -> {
          isCutForNoPay = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isCutForNoPay", "flagNoPay", reader)
          mask = mask and 0xfffeffff.toInt()
        }

        17 -> {
          flagNonService = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("flagNonService", "flagNonService", reader)
          mask = mask and 0xfffdffff.toInt()
        }

        18 -> {
          isSmartMeterStatus = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isSmartMeterStatus", "smartMeterStatus", reader)
          mask = mask and 0xfffbffff.toInt()
        }

        // Null is accepted and no bit is cleared, because this property has no default and is
        // always passed as read.
        19 -> estimatedRestorationTime = nullableDateAdapter.fromJson(reader)
      }
    }

    reader.endObject()

    // 0xfff82fef is -1 with the seven defaulted bits (0x7d010) cleared, so this holds only when
    // every defaulted key appeared. For example, all six flags present but status missing leaves
    // 0xfff86fef, so the reflective path runs and status becomes the empty string.
    if (mask == 0xfff82fef.toInt()) {
      return OutageStatusEntity(
          accountNumber = accountNumber,
          maskedAccountNumber = maskedAccountNumber,
          homeContactNumber = homeContactNumber,
          auid = auid,
          isGasOnly = isGasOnly,
          address = address,
          maskedAddress = maskedAddress,
          addressNumber = addressNumber,
          addressName = addressName,
          locationId = locationId,
          premiseId = premiseId,
          unitNumber = unitNumber,
          isPasswordProtected = isPasswordProtected,
          outageMessage = outageMessage,
          status = status,
          isAccountFinaled = isAccountFinaled,
          isCutForNoPay = isCutForNoPay,
          flagNonService = flagNonService,
          isSmartMeterStatus = isSmartMeterStatus,
          estimatedRestorationTime = estimatedRestorationTime
      )
    }

    // Parameter types must follow the entity's declaration order: primitive boolean for the
    // non-null flags and class types for the nullable strings and the Date, then the int mask and
    // the marker type.
    val localConstructor = constructorRef ?: OutageStatusEntity::class.java.getDeclaredConstructor(
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.String::class.java,
        java.lang.String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        Date::class.java,
        java.lang.Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }

    // The trailing null fills the marker parameter; the mask tells the synthetic constructor which
    // parameters to replace with defaults.
    return localConstructor.newInstance(
        accountNumber,
        maskedAccountNumber,
        homeContactNumber,
        auid,
        isGasOnly,
        address,
        maskedAddress,
        addressNumber,
        addressName,
        locationId,
        premiseId,
        unitNumber,
        isPasswordProtected,
        outageMessage,
        status,
        isAccountFinaled,
        isCutForNoPay,
        flagNonService,
        isSmartMeterStatus,
        estimatedRestorationTime,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: OutageStatusEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written each time, including keys whose value is null or a default, in the same
    // order as the options table; whether a null value is emitted depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("maskedAccountNumber")
    nullableStringAdapter.toJson(writer, value.maskedAccountNumber)
    writer.name("contactHomeNumber")
    nullableStringAdapter.toJson(writer, value.homeContactNumber)
    writer.name("auid")
    nullableStringAdapter.toJson(writer, value.auid)
    writer.name("flagGasOnly")
    booleanAdapter.toJson(writer, value.isGasOnly)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("maskedAddress")
    nullableStringAdapter.toJson(writer, value.maskedAddress)
    writer.name("addressNumber")
    nullableStringAdapter.toJson(writer, value.addressNumber)
    writer.name("addressName")
    nullableStringAdapter.toJson(writer, value.addressName)
    writer.name("locationId")
    nullableStringAdapter.toJson(writer, value.locationId)
    writer.name("premiseNumber")
    nullableStringAdapter.toJson(writer, value.premiseId)
    writer.name("apartmentUnitNumber")
    nullableStringAdapter.toJson(writer, value.unitNumber)
    writer.name("isPasswordProtected")
    booleanAdapter.toJson(writer, value.isPasswordProtected)
    writer.name("outageReported")
    nullableStringAdapter.toJson(writer, value.outageMessage)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("flagFinaled")
    booleanAdapter.toJson(writer, value.isAccountFinaled)
    writer.name("flagNoPay")
    booleanAdapter.toJson(writer, value.isCutForNoPay)
    writer.name("flagNonService")
    booleanAdapter.toJson(writer, value.flagNonService)
    writer.name("smartMeterStatus")
    booleanAdapter.toJson(writer, value.isSmartMeterStatus)
    writer.name("ETR")
    nullableDateAdapter.toJson(writer, value.estimatedRestorationTime)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the appended text.
   */
  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(OutageStatusEntity)") }
}
