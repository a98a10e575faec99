/*
 * Converts ISUMDetailsEntity.ServiceLists to and from JSON objects with thirteen names, using no
 * mask or reflective constructor, so every parameter is passed explicitly. Eight fields are
 * required Strings or Booleans read through their typed adapters, and the other five are untyped
 * values read through the Object adapter. Presence is checked only after the whole object is
 * consumed, when the primary constructor is called.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ISUMDetailsEntity_ServiceListsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ISUMDetailsEntity.ServiceLists>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Stop", "ServiceAgreementID",
      "Type", "SAType", "SAStatus", "SAEndDate", "ServicePointID", "Location", "AppointmentEnd",
      "AppointmentStart", "ErrorMessage", "HasError", "ConfirmationMessage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "stop")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceAgreementID")

  /**
   * Moshi's Object adapter yields a Map, List, String, Double, Boolean or null depending on the
   * JSON value; an AppointmentEnd of 5, for example, arrives as 5.0.
   */
  private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "sAEndDate")

  override fun toString(): String = "GeneratedJsonAdapter(ISUMDetailsEntity.ServiceLists)"

  override fun fromJson(reader: JsonReader): ISUMDetailsEntity.ServiceLists {
    // Every local starts null, so for the eight required fields a null after the loop means the
    // name never appeared.
    var stop: Boolean? = null
    var serviceAgreementID: String? = null
    var type: String? = null
    var sAType: String? = null
    var sAStatus: String? = null
    var sAEndDate: Any? = null
    var servicePointID: String? = null
    var location: String? = null
    var appointmentEnd: Any? = null
    var appointmentStart: Any? = null
    var errorMessage: Any? = null
    var hasError: Boolean? = null
    var confirmationMessage: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields fail at once with unexpectedNull on an explicit JSON null, naming both
        // the Kotlin property and the JSON key.
        0 -> stop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stop", "Stop",
            reader)
        1 -> serviceAgreementID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceAgreementID", "ServiceAgreementID", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
            reader)
        3 -> sAType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sAType", "SAType",
            reader)
        4 -> sAStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sAStatus",
            "SAStatus", reader)
        // Untyped fields accept any JSON value including null, and stay null when absent, so they
        // never cause an error.
        5 -> sAEndDate = objectAdapter.fromJson(reader)
        6 -> servicePointID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("servicePointID", "ServicePointID", reader)
        7 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "Location", reader)
        8 -> appointmentEnd = objectAdapter.fromJson(reader)
        9 -> appointmentStart = objectAdapter.fromJson(reader)
        10 -> errorMessage = objectAdapter.fromJson(reader)
        11 -> hasError = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasError",
            "HasError", reader)
        // A repeated name overwrites the earlier value, here and in every other branch.
        12 -> confirmationMessage = objectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before any missing-property check, so the object has been fully consumed when
    // such an error is thrown.
    reader.endObject()
    // Arguments are evaluated in order, so when several required names are absent the error
    // reports the first in this list, for example Stop before HasError.
    return ISUMDetailsEntity.ServiceLists(
        stop = stop ?: throw Util.missingProperty("stop", "Stop", reader),
        serviceAgreementID = serviceAgreementID ?: throw Util.missingProperty("serviceAgreementID",
            "ServiceAgreementID", reader),
        type = type ?: throw Util.missingProperty("type", "Type", reader),
        sAType = sAType ?: throw Util.missingProperty("sAType", "SAType", reader),
        sAStatus = sAStatus ?: throw Util.missingProperty("sAStatus", "SAStatus", reader),
        sAEndDate = sAEndDate,
        servicePointID = servicePointID ?: throw Util.missingProperty("servicePointID", "ServicePointID", reader),
        location = location ?: throw Util.missingProperty("location", "Location", reader),
        appointmentEnd = appointmentEnd,
        appointmentStart = appointmentStart,
        errorMessage = errorMessage,
        hasError = hasError ?: throw Util.missingProperty("hasError", "HasError", reader),
        confirmationMessage = confirmationMessage
    )
  }

  /**
   * On output, objectAdapter picks a delegate from the runtime type of each untyped value. A Map
   * written here reads back as a Map, but a Long reads back as a Double.
   */
  override fun toJson(writer: JsonWriter, value_: ISUMDetailsEntity.ServiceLists?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Stop")
    booleanAdapter.toJson(writer, value_.stop)
    writer.name("ServiceAgreementID")
    stringAdapter.toJson(writer, value_.serviceAgreementID)
    writer.name("Type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("SAType")
    stringAdapter.toJson(writer, value_.sAType)
    writer.name("SAStatus")
    stringAdapter.toJson(writer, value_.sAStatus)
    writer.name("SAEndDate")
    objectAdapter.toJson(writer, value_.sAEndDate)
    writer.name("ServicePointID")
    stringAdapter.toJson(writer, value_.servicePointID)
    writer.name("Location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("AppointmentEnd")
    objectAdapter.toJson(writer, value_.appointmentEnd)
    writer.name("AppointmentStart")
    objectAdapter.toJson(writer, value_.appointmentStart)
    writer.name("ErrorMessage")
    objectAdapter.toJson(writer, value_.errorMessage)
    writer.name("HasError")
    booleanAdapter.toJson(writer, value_.hasError)
    writer.name("ConfirmationMessage")
    objectAdapter.toJson(writer, value_.confirmationMessage)
    writer.endObject()
  }
}
