package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress
import g9.B_2
import g9.r_2
import g9.u_2
import g9.y_2
import h9.b_2
import java.lang.reflect.Constructor

/**
 * Uses the same scheme as the StartStopMoveDetails adapter, with 16 keys. Only
 * UseAltBillingAddress is non-null, so it is the only key whose JSON null is rejected.
 */
class MoveServiceDetailsRequestEntity_StartStopMoveDetails_PrimaryCustInformationJsonAdapter(
  moshi: B_2,
) :
    r_2<PrimaryCustInformation>() {
  /**
   * A key's position here is its case number and mask bit. For example, "BillingAddress" is
   * position 13 and clears bit 13 (0xffffdfff). d writes the same strings, so keep both in step.
   */
  private val options: u_2.a_2 = u_2.a_2.a("FirstName", "LastName",
      "Email", "ContactPhoneNo", "Address", "City", "StreetName", "State", "ZipCode",
      "ContactPhoneExt", "ContactPhoneNoType", "AltContactPhoneNo", "AltContactPhoneNoType",
      "BillingAddress", "UseAltBillingAddress", "PriorAddress")

  private val stringAdapter: r_2<String>  = moshi.b<String>(String::class.java,
      emptySet(), "firstName")

  private val billingAddressAdapter:
      r_2<BillingAddress> =
      moshi.b<BillingAddress>(BillingAddress::class.java,
      emptySet(), "billingAddress")

  private val booleanAdapter: r_2<Boolean>  =
      moshi.b<Boolean>(Boolean::class.java, emptySet(),
      "useAltBillingAddress")

  private val priorAddressAdapter:
      r_2<PriorAddress> =
      moshi.b<PriorAddress>(PriorAddress::class.java,
      emptySet(), "priorAddress")

  /**
   * Cached reflective lookup. Concurrent first reads may each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PrimaryCustInformation>? = null

  override fun a(reader: u_2): PrimaryCustInformation {
    reader.b()
    // This is a placeholder for the primitive boolean parameter of the reflective call. When the
    // key is absent, the constructor's default is used instead of this false.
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
    // All bits start set and each key read clears one, so set bits name parameters left at their
    // defaults.
    var mask: Int = -1
    while (reader.n()) {
      when (reader.P(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.T()
        }
        0 -> {
          firstName = stringAdapter.a(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          lastName = stringAdapter.a(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          email = stringAdapter.a(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          contactPhoneNo = stringAdapter.a(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          address = stringAdapter.a(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          city = stringAdapter.a(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          streetName = stringAdapter.a(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          state = stringAdapter.a(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          zipCode = stringAdapter.a(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          contactPhoneExt = stringAdapter.a(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          contactPhoneNoType = stringAdapter.a(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          altContactPhoneNo = stringAdapter.a(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          altContactPhoneNoType = stringAdapter.a(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          billingAddress = billingAddressAdapter.a(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          // A JSON null throws because the property is a non-null Boolean. A missing key is
          // allowed.
          useAltBillingAddress =
              booleanAdapter.a(reader) ?:
              throw b_2.l("useAltBillingAddress",
              "UseAltBillingAddress", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          priorAddress = priorAddressAdapter.a(reader)
          mask = mask and 0xffff7fff.toInt()
        }
      }
    }
    reader.g()
    // 0xffff0000 means all 16 low bits are cleared, so every key was present. A nullable field
    // read as JSON null still clears its bit and passes null rather than its default.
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
              Integer.TYPE, b_2.c).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter types: the 16 values, then mask, then null for the
      // b_2.c parameter.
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

  override fun d(writer: y_2,
      value_: PrimaryCustInformation?) {
    // A null value throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.q("FirstName")
    stringAdapter.d(writer, value_.firstName)
    writer.q("LastName")
    stringAdapter.d(writer, value_.lastName)
    writer.q("Email")
    stringAdapter.d(writer, value_.email)
    writer.q("ContactPhoneNo")
    stringAdapter.d(writer, value_.contactPhoneNo)
    writer.q("Address")
    stringAdapter.d(writer, value_.address)
    writer.q("City")
    stringAdapter.d(writer, value_.city)
    writer.q("StreetName")
    stringAdapter.d(writer, value_.streetName)
    writer.q("State")
    stringAdapter.d(writer, value_.state)
    writer.q("ZipCode")
    stringAdapter.d(writer, value_.zipCode)
    writer.q("ContactPhoneExt")
    stringAdapter.d(writer, value_.contactPhoneExt)
    writer.q("ContactPhoneNoType")
    stringAdapter.d(writer, value_.contactPhoneNoType)
    writer.q("AltContactPhoneNo")
    stringAdapter.d(writer, value_.altContactPhoneNo)
    writer.q("AltContactPhoneNoType")
    stringAdapter.d(writer, value_.altContactPhoneNoType)
    writer.q("BillingAddress")
    billingAddressAdapter.d(writer, value_.billingAddress)
    writer.q("UseAltBillingAddress")
    booleanAdapter.d(writer, value_.useAltBillingAddress)
    writer.q("PriorAddress")
    priorAddressAdapter.d(writer, value_.priorAddress)
    writer.i()
  }

  /**
   * 97 is the exact length of the appended text: 74 for the parent name plus 23 for
   * ".PrimaryCustInformation".
   */
  override fun toString(): String = buildString(97) { append("GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation)") }
}
