/*
 * Reads and writes ISUMConfirmationEntity.Address values as JSON objects with seven string fields,
 * all handled by one String adapter. fromJson clears one mask bit per recognised name. It then
 * calls the primary constructor when all seven names appeared, or else a cached reflective
 * defaults constructor that receives the mask so absent fields take their declared defaults.
 * toJson emits the same seven names in table order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ISUMConfirmationEntity_AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ISUMConfirmationEntity.Address>() {
  /**
   * Index i of this list selects the when branch in fromJson and the mask bit i it clears, so the
   * two must stay aligned.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("StreetName", "City", "State", "Country", "ZipCode", "PremiseID",
      "AccountNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streetName")

  @Volatile
  private var constructorRef: Constructor<ISUMConfirmationEntity.Address>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ISUMConfirmationEntity.Address)"

  override fun fromJson(reader: JsonReader): ISUMConfirmationEntity.Address {
    // Bit i (0 to 6) is cleared when the name at index i is read; for example, City clears bit 1
    // via 0xfffffffd.
    var mask = 0xffffffff.toInt()
    var streetName: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var zipCode: String? = null
    var premiseID: String? = null
    var accountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          streetName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          city = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          state = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          country = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          zipCode = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          premiseID = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          accountNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly bits 0 to 6 clear, so this holds only when all seven names were seen.
    // A body with just StreetName and City gives 0xfffffffc and takes the reflective branch.
    if (mask == 0xffffff80.toInt()) {
      return ISUMConfirmationEntity.Address(
          streetName = streetName,
          city = city,
          state = state,
          country = country,
          zipCode = zipCode,
          premiseID = premiseID,
          accountNumber = accountNumber
      )
    } else {
      // The parameter list is seven Strings, the Int mask and the marker, matching the Kotlin
      // defaults constructor; the result is kept in constructorRef for later calls.
      val localConstructor: Constructor<ISUMConfirmationEntity.Address> = this.constructorRef ?:
          ISUMConfirmationEntity.Address::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          streetName,
          city,
          state,
          country,
          zipCode,
          premiseID,
          accountNumber,
          mask,
          null
      )
    }
  }

  /**
   * Every property goes through stringAdapter in options-table order, so output name order is
   * fixed whatever order the input used.
   */
  override fun toJson(writer: JsonWriter, value_: ISUMConfirmationEntity.Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StreetName")
    stringAdapter.toJson(writer, value_.streetName)
    writer.name("City")
    stringAdapter.toJson(writer, value_.city)
    writer.name("State")
    stringAdapter.toJson(writer, value_.state)
    writer.name("Country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("ZipCode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.name("PremiseID")
    stringAdapter.toJson(writer, value_.premiseID)
    writer.name("AccountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.endObject()
  }
}
