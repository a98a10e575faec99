/*
 * Reads and writes StartStopMoveDetails.CustomerInfo as a JSON object with four string keys, each
 * of which must be non-null when present. fromJson records which keys appeared in a bit mask.
 * After the object closes, it either calls the primary constructor directly or passes the mask to
 * the Kotlin defaults constructor, whose handle is cached in constructorRef. toJson writes the
 * four keys back in the same order as options.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ISUMDetailsEntity_StartStopMoveDetails_CustomerInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartStopMoveDetails.CustomerInfo>() {
  /**
   * Positions 0 to 3 here are the branch numbers and bit numbers in fromJson, so this list and the
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SSNNumber",
      "DateOfBirth", "EmploymentStatus", "DriverLicenseNumber")

  /**
   * Reads and writes all four properties, not only ssn.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssn")

  @Volatile
  private var constructorRef: Constructor<StartStopMoveDetails.CustomerInfo>? = null

  override fun fromJson(reader: JsonReader): StartStopMoveDetails.CustomerInfo {
    var result: StartStopMoveDetails.CustomerInfo? = null
    var ssn: String? = null
    var dateOfBirth: String? = null
    var employmentStatus: String? = null
    var driversLicense: String? = null
    // Only the low four bits are cleared, one per key read, so 0xfffffff0 means all four keys
    // appeared. Example: an object without DriverLicenseNumber ends at 0xfffffff8. The reflective
    // path then runs, with null passed in the driversLicense slot and its default used instead.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Any of the four keys given as JSON null throws here rather than taking a default; only
          // a key that is absent leads to the default.
          ssn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssn", "SSNNumber",
              reader)
          mask0 = mask0 and (0x00000001.inv()).toInt()
        }
        1 -> {
          dateOfBirth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfBirth",
              "DateOfBirth", reader)
          mask0 = mask0 and (0x00000002.inv()).toInt()
        }
        2 -> {
          employmentStatus = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("employmentStatus", "EmploymentStatus", reader)
          mask0 = mask0 and (0x00000004.inv()).toInt()
        }
        3 -> {
          driversLicense = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("driversLicense", "DriverLicenseNumber", reader)
          mask0 = mask0 and (0x00000008.inv()).toInt()
        }
      }
    }
    reader.endObject()

    // The String casts succeed because reaching this branch means all four keys were read and
    // null-checked.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartStopMoveDetails.CustomerInfo(
          ssn = ssn as String,
          dateOfBirth = dateOfBirth as String,
          employmentStatus = employmentStatus as String,
          driversLicense = driversLicense as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StartStopMoveDetails.CustomerInfo> =
          this.constructorRef ?: StartStopMoveDetails.CustomerInfo::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // Argument order matches the parameter types above: four strings, the mask, then null for
      // the DefaultConstructorMarker slot.
      result = localConstructor.newInstance(
          ssn,
          dateOfBirth,
          employmentStatus,
          driversLicense,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes all four keys, including values that came from defaults; a null value_ is refused
   * before anything is written.
   */
  override fun toJson(writer: JsonWriter, value_: StartStopMoveDetails.CustomerInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SSNNumber")
    stringAdapter.toJson(writer, value_.ssn)
    writer.name("DateOfBirth")
    stringAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("EmploymentStatus")
    stringAdapter.toJson(writer, value_.employmentStatus)
    writer.name("DriverLicenseNumber")
    stringAdapter.toJson(writer, value_.driversLicense)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type; 73 only presizes the builder.
   */
  override fun toString(): String = buildString(73) {
    append("GeneratedJsonAdapter(").append("ISUMDetailsEntity.StartStopMoveDetails.CustomerInfo").
        append(')')
  }
}
