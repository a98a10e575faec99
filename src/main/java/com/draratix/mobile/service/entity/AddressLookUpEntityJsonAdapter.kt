/*
 * Reads and writes AddressLookUpEntity as a flat JSON object of eight keys, delegating the
 * strings, the Boolean and the MeterInfo list to adapters obtained from Moshi at construction. The
 * entity declares no defaults, so fromJson needs no mask or reflection. It gathers values into
 * nullable locals, then calls the constructor once and fails on the first absent key. An explicit
 * JSON null for any key fails at once while reading, before later keys are seen. toJson emits the
 * keys in declaration order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class AddressLookUpEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressLookUpEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Address", "City",
      "CompressedAddress", "IsMeterEnergized", "PremiseID", "State", "ZipCode", "meterInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "Address")

  /**
   * Requested for the primitive boolean type, matching the non-null IsMeterEnergized property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "IsMeterEnergized")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
   * delegates each element to its MeterInfo adapter rather than a raw List adapter.
   */
  private val meterInfoListAdapter: JsonAdapter<List<MeterInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MeterInfo::class.java), emptySet(),
      "meterInfo")

  public override fun fromJson(reader: JsonReader): AddressLookUpEntity {
    var address: String? = null
    var city: String? = null
    var compressedAddress: String? = null
    var isMeterEnergized: Boolean? = null
    var premiseId: String? = null
    var state: String? = null
    var zipCode: String? = null
    var meterInfo: List<MeterInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch throws a JsonDataException through unexpectedNull on a JSON null. A key that
      // appears twice keeps the later value.
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Address",
            "Address", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("City", "City",
            reader)
        2 -> compressedAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("CompressedAddress", "CompressedAddress", reader)
        3 -> isMeterEnergized = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("IsMeterEnergized", "IsMeterEnergized", reader)
        4 -> premiseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PremiseID",
            "PremiseID", reader)
        5 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("State", "State",
            reader)
        6 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ZipCode",
            "ZipCode", reader)
        7 -> meterInfo = meterInfoListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meterInfo", "meterInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only here, after endObject, and are checked in argument order. An
    // object holding only Address and ZipCode therefore fails on City.
    return AddressLookUpEntity(
        Address = address ?: throw Util.missingProperty("Address", "Address", reader),
        City = city ?: throw Util.missingProperty("City", "City", reader),
        CompressedAddress = compressedAddress ?: throw
            Util.missingProperty("CompressedAddress", "CompressedAddress", reader),
        IsMeterEnergized = isMeterEnergized ?: throw
            Util.missingProperty("IsMeterEnergized", "IsMeterEnergized", reader),
        PremiseID = premiseId ?: throw Util.missingProperty("PremiseID", "PremiseID", reader),
        State = state ?: throw Util.missingProperty("State", "State", reader),
        ZipCode = zipCode ?: throw Util.missingProperty("ZipCode", "ZipCode", reader),
        meterInfo = meterInfo ?: throw Util.missingProperty("meterInfo", "meterInfo", reader)
    )
  }

  /**
   * A null entity is refused rather than written as JSON null; nullSafe() wraps the adapter to
   * allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: AddressLookUpEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Address")
    stringAdapter.toJson(writer, value_.Address)
    writer.name("City")
    stringAdapter.toJson(writer, value_.City)
    writer.name("CompressedAddress")
    stringAdapter.toJson(writer, value_.CompressedAddress)
    writer.name("IsMeterEnergized")
    booleanAdapter.toJson(writer, value_.IsMeterEnergized)
    writer.name("PremiseID")
    stringAdapter.toJson(writer, value_.PremiseID)
    writer.name("State")
    stringAdapter.toJson(writer, value_.State)
    writer.name("ZipCode")
    stringAdapter.toJson(writer, value_.ZipCode)
    writer.name("meterInfo")
    meterInfoListAdapter.toJson(writer, value_.meterInfo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddressLookUpEntity").append(')') }
}
