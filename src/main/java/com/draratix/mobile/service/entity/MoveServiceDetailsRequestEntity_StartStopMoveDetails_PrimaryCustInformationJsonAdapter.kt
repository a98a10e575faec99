/*
 * Converts PrimaryCustInformation, the customer block nested in StartStopMoveDetails, to and from
 * JSON with Moshi. Delegate adapters for String, BillingAddress, Boolean and PriorAddress are
 * fetched from the given Moshi once, at construction. fromJson reads the 16 keys into locals and
 * tracks which ones appeared in a bit mask. It then calls the regular constructor when all 16 were
 * seen, or otherwise a cached Kotlin defaults constructor. toJson writes the same 16 keys back in
 * options order.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_PrimaryCustInformationJsonAdapter(
  moshi: Moshi,
) :
    JsonAdapter<PrimaryCustInformation>() {
  /**
   * The index order here drives the when branches and mask bits in fromJson, with FirstName at 0
   * and PriorAddress at 15; changing the order or adding a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FirstName", "LastName",
      "Email", "ContactPhoneNo", "Address", "City", "StreetName", "State", "ZipCode",
      "ContactPhoneExt", "ContactPhoneNoType", "AltContactPhoneNo", "AltContactPhoneNoType",
      "BillingAddress", "UseAltBillingAddress", "PriorAddress")

  /**
   * Thirteen String properties share this one adapter for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String>  = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  private val billingAddressAdapter:
      JsonAdapter<BillingAddress> =
      moshi.adapter<BillingAddress>(BillingAddress::class.java,
      emptySet(), "billingAddress")

  /**
   * Only the UseAltBillingAddress key goes through this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean>  =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "useAltBillingAddress")

  private val priorAddressAdapter:
      JsonAdapter<PriorAddress> =
      moshi.adapter<PriorAddress>(PriorAddress::class.java,
      emptySet(), "priorAddress")

  @Volatile
  private var constructorRef: Constructor<PrimaryCustInformation>? = null

  override fun fromJson(reader: JsonReader): PrimaryCustInformation {
    reader.beginObject()
    // useAltBillingAddress begins as false rather than null, so the reflective call can unbox it
    // into its primitive boolean parameter when the key is absent; the set mask bit then makes the
    // constructor disregard it.
    var useAltBillingAddress:
        Boolean? = false
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var contactPhoneNo: String? = null
    var address: String? = null
    var city: String? = null
    var streetName: String? = null
    var state: String? = null
    var zipCode: String? = null
    var contactPhoneExt: String? = null
    var contactPhoneNoType: String? = null
    var altContactPhoneNo: String? = null
    var altContactPhoneNoType: String? = null
    var billingAddress: BillingAddress? = null
    var priorAddress: PriorAddress? = null
    // Bit i stays set until the key at options index i is read: "BillingAddress" at index 13 ANDs
    // with 0xffffdfff to clear bit 13. Repeated keys clear the same bit, and the last value wins.
    var mask: Int = -1
    while (reader.hasNext()) {
      // A result of -1 means the key is not among the 16 names, and its value is skipped whole,
      // including any nested object or array.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // String fields store whatever the String adapter returns, with no null check, and still
          // count as set once their key is read.
          firstName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          email = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          contactPhoneNo = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          address = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          city = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          streetName = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          state = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          zipCode = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          contactPhoneExt = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          contactPhoneNoType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          altContactPhoneNo = stringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          altContactPhoneNoType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          billingAddress = billingAddressAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          // The only field here that rejects null: a JSON null throws an exception from
          // Util.unexpectedNull naming both useAltBillingAddress and UseAltBillingAddress, which
          // keeps the later cast to Boolean from failing.
          useAltBillingAddress =
              booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("useAltBillingAddress",
              "UseAltBillingAddress", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          priorAddress = priorAddressAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // Equals 0xffff0000 only when bits 0 to 15 are all cleared, meaning every one of the 16 keys
    // was read. If "PriorAddress" is absent, bit 15 stays set, mask is 0xffff8000, and the else
    // branch builds the object with priorAddress at its declared default.
    if (mask == 0xffff0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation(
          firstName = firstName,
          lastName = lastName,
          email = email,
          contactPhoneNo = contactPhoneNo,
          address = address,
          city = city,
          streetName = streetName,
          state = state,
          zipCode = zipCode,
          contactPhoneExt = contactPhoneExt,
          contactPhoneNoType = contactPhoneNoType,
          altContactPhoneNo = altContactPhoneNo,
          altContactPhoneNoType = altContactPhoneNoType,
          billingAddress = billingAddress,
          useAltBillingAddress = useAltBillingAddress as Boolean,
          priorAddress = priorAddress
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PrimaryCustInformation> =
          this.constructorRef ?:
          PrimaryCustInformation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, BillingAddress::class.java, java.lang.Boolean.TYPE, PriorAddress::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching means getDeclaredConstructor, with its 16 value types plus the Int mask and the
        // marker type, is looked up once instead of on every read.
        this.constructorRef = it
      }
      // Arguments follow the declared parameter types: the 16 values, then mask, then null for the
      // Util.DEFAULT_CONSTRUCTOR_MARKER parameter.
      return localConstructor.newInstance(
          firstName,
          lastName,
          email,
          contactPhoneNo,
          address,
          city,
          streetName,
          state,
          zipCode,
          contactPhoneExt,
          contactPhoneNoType,
          altContactPhoneNo,
          altContactPhoneNoType,
          billingAddress,
          useAltBillingAddress,
          priorAddress,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: PrimaryCustInformation?) {
    // Only non-null values can be written; a null throws, and the message names nullSafe() as the
    // wrapper for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written for every value, in the same order as options, and each property goes
    // through the same adapter that fromJson reads it with, so the output's keys map back onto the
    // same properties.
    writer.name("FirstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("LastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("Email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("ContactPhoneNo")
    stringAdapter.toJson(writer, value_.contactPhoneNo)
    writer.name("Address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("City")
    stringAdapter.toJson(writer, value_.city)
    writer.name("StreetName")
    stringAdapter.toJson(writer, value_.streetName)
    writer.name("State")
    stringAdapter.toJson(writer, value_.state)
    writer.name("ZipCode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.name("ContactPhoneExt")
    stringAdapter.toJson(writer, value_.contactPhoneExt)
    writer.name("ContactPhoneNoType")
    stringAdapter.toJson(writer, value_.contactPhoneNoType)
    writer.name("AltContactPhoneNo")
    stringAdapter.toJson(writer, value_.altContactPhoneNo)
    writer.name("AltContactPhoneNoType")
    stringAdapter.toJson(writer, value_.altContactPhoneNoType)
    writer.name("BillingAddress")
    billingAddressAdapter.toJson(writer, value_.billingAddress)
    writer.name("UseAltBillingAddress")
    booleanAdapter.toJson(writer, value_.useAltBillingAddress)
    writer.name("PriorAddress")
    priorAddressAdapter.toJson(writer, value_.priorAddress)
    writer.endObject()
  }

  /**
   * The capacity of 97 is exactly the length of the fixed text.
   */
  override fun toString(): String = buildString(97) { append("GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation)") }
}
