/*
 * Reads and writes StartStopMoveDetails.CustomerInformation, a JSON object of ten string keys, a
 * nested BillingAddress and one boolean. fromJson reads the keys in any order, skips unknown ones
 * and clears one mask bit per key read. Once the object closes, the mask shows whether all twelve
 * keys arrived. If they did, the primary constructor is called directly. If not, the reflective
 * defaults constructor is called, with its handle cached in constructorRef. toJson writes the
 * twelve keys back in the order of options. The nested BillingAddress goes through an adapter
 * obtained from the Moshi instance.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails
import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ISUMDetailsEntity_StartStopMoveDetails_CustomerInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartStopMoveDetails.CustomerInformation>() {
  /**
   * Each key's position is its branch number and bit number in fromJson, from FirstName at 0 to
   * UseAltBillingAddress at 11. Reordering this list without renumbering the branches and bits
   * would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FirstName", "LastName",
      "Address", "City", "State", "ZipCode", "Email", "ContactPhoneNo", "ContactPhoneNoType",
      "AltContactPhoneNo", "BillingAddress", "UseAltBillingAddress")

  /**
   * One adapter serves all ten string properties, not only firstName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Delegates the nested object to whatever adapter Moshi holds for BillingAddress; a JSON null
   * there is kept as null.
   */
  private val billingAddressAdapter: JsonAdapter<BillingAddress> =
      moshi.adapter(BillingAddress::class.java, emptySet(), "billingAddress")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useAltBillingAddress")

  /**
   * Cached after the first input that lacks a key; later misses reuse it instead of repeating the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StartStopMoveDetails.CustomerInformation>? = null

  override fun fromJson(reader: JsonReader): StartStopMoveDetails.CustomerInformation {
    var result: StartStopMoveDetails.CustomerInformation? = null
    var firstName: String? = null
    var lastName: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    var email: String? = null
    var contactPhoneNo: String? = null
    var contactPhoneNoType: String? = null
    var altContactPhoneNo: String? = null
    var billingAddress: BillingAddress? = null
    // Starts as false, not null, because an absent key still passes this value into a primitive
    // boolean slot of the reflective call. The set mask bit makes the constructor use its default
    // instead.
    var useAltBillingAddress: Boolean? = false
    // Twelve low bits track the twelve keys. Example: an object holding only FirstName and Email
    // gives -1 & ~0x1 & ~0x40 = 0xffffffbe, so ten properties take defaults through the reflective
    // path.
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
          // JSON null is accepted and still clears the bit, so an explicit null overrides the
          // default; the other string branches behave the same way.
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001.inv()).toInt()
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv()).toInt()
        }
        2 -> {
          address = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv()).toInt()
        }
        3 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv()).toInt()
        }
        4 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv()).toInt()
        }
        5 -> {
          zipCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv()).toInt()
        }
        6 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040.inv()).toInt()
        }
        7 -> {
          contactPhoneNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080.inv()).toInt()
        }
        8 -> {
          contactPhoneNoType = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000100.inv()).toInt()
        }
        9 -> {
          altContactPhoneNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200.inv()).toInt()
        }
        10 -> {
          // A null BillingAddress is accepted the same way as the nullable strings.
          billingAddress = billingAddressAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000400.inv()).toInt()
        }
        11 -> {
          // The only key that rejects JSON null; the exception from Util.unexpectedNull names both
          // useAltBillingAddress and UseAltBillingAddress.
          useAltBillingAddress = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("useAltBillingAddress", "UseAltBillingAddress", reader)
          mask0 = mask0 and (0x00000800.inv()).toInt()
        }
      }
    }
    reader.endObject()

    // Equal only when all twelve keys were read. The Boolean cast succeeds here because key 11 was
    // read and null-checked.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartStopMoveDetails.CustomerInformation(
          firstName = firstName,
          lastName = lastName,
          address = address,
          city = city,
          state = state,
          zipCode = zipCode,
          email = email,
          contactPhoneNo = contactPhoneNo,
          contactPhoneNoType = contactPhoneNoType,
          altContactPhoneNo = altContactPhoneNo,
          billingAddress = billingAddress,
          useAltBillingAddress = useAltBillingAddress as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StartStopMoveDetails.CustomerInformation> =
          this.constructorRef ?: StartStopMoveDetails.CustomerInformation::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              BillingAddress::class.java,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // Twelve values in declaration order, then the mask selecting defaults, then null for the
      // DefaultConstructorMarker slot. A mismatch with the types above fails at runtime.
      result = localConstructor.newInstance(
          firstName,
          lastName,
          address,
          city,
          state,
          zipCode,
          email,
          contactPhoneNo,
          contactPhoneNoType,
          altContactPhoneNo,
          billingAddress,
          useAltBillingAddress,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes every key in the order of options, whether the value was read or defaulted. Null-valued
   * properties are handed to the adapters and the writer as they are.
   */
  override fun toJson(writer: JsonWriter, value_: StartStopMoveDetails.CustomerInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FirstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("LastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("Address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("City")
    stringAdapter.toJson(writer, value_.city)
    writer.name("State")
    stringAdapter.toJson(writer, value_.state)
    writer.name("ZipCode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.name("Email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("ContactPhoneNo")
    stringAdapter.toJson(writer, value_.contactPhoneNo)
    writer.name("ContactPhoneNoType")
    stringAdapter.toJson(writer, value_.contactPhoneNoType)
    writer.name("AltContactPhoneNo")
    stringAdapter.toJson(writer, value_.altContactPhoneNo)
    writer.name("BillingAddress")
    billingAddressAdapter.toJson(writer, value_.billingAddress)
    writer.name("UseAltBillingAddress")
    booleanAdapter.toJson(writer, value_.useAltBillingAddress)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type; 80 only presizes the builder.
   */
  override fun toString(): String = buildString(80) {
    append("GeneratedJsonAdapter(").append("ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation").
        append(')')
  }
}
