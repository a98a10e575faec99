/*
 * Converts between JSON objects with capitalized keys such as "AccountNumber" and
 * StartStopMoveDetails instances, in both directions. fromJson walks the object once. It stores
 * each recognized value in a local and clears that property's bit in an int mask. After the object
 * closes, the mask decides between two paths: call the primary constructor directly, or call the
 * Kotlin defaults constructor so that absent properties get their declared defaults. toJson writes
 * all sixteen keys in one fixed order. Nested CustomerInfo, CustomerInformation and ServiceAddress
 * values go through adapters obtained from the same Moshi instance. The only state kept between
 * calls is a cached constructor handle.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.ISUMDetailsEntity.ServiceLists
import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails
import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails.CustomerInfo
import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation
import com.draratix.mobile.service.entity.ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ISUMDetailsEntity_StartStopMoveDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartStopMoveDetails>() {
  /**
   * Key order matters: selectName returns the position of a matched key in this list, and that
   * position is the branch number and mask bit in fromJson. Inserting or reordering keys means
   * renumbering both. Matching is on the exact spelling, so "accountNumber" in lower case counts
   * as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "CustomerID",
      "EmailAddress", "CreateOnlineProfile", "PrimaryCustPersIdentification",
      "PrimaryCustInformation", "StartServiceDate", "StopServiceDate", "StartServiceAddress",
      "StopServiceAddress", "RentOwn", "PremiseOccupied", "RCDStopCapable", "RequestCourtesyCall",
      "SelectedStopServicePoints", "ServiceLists")

  /**
   * Shared by every plain String property, not only accountNumber: it also reads CustomerID,
   * EmailAddress and both service dates. RentOwn goes through rentOrOwnAdapter instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  /**
   * One adapter serves all four boolean properties: CreateOnlineProfile, PremiseOccupied,
   * RCDStopCapable and RequestCourtesyCall.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "createProfile")

  private val customerInfoAdapter: JsonAdapter<CustomerInfo> =
      moshi.adapter(CustomerInfo::class.java, emptySet(), "customerInfo")

  private val customerInformationAdapter: JsonAdapter<CustomerInformation> =
      moshi.adapter(CustomerInformation::class.java, emptySet(), "primaryCustInformation")

  private val serviceAddressAdapter: JsonAdapter<ServiceAddress> =
      moshi.adapter(ServiceAddress::class.java, emptySet(), "startServiceAddress")

  private val rentOrOwnAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rentOrOwn")

  /**
   * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<String>
   * rather than a raw List; the element adapter comes from the same Moshi instance.
   */
  private val selectedStopServicePointsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selectedStopServicePoints")

  private val serviceListsAdapter: JsonAdapter<List<ServiceLists>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceLists::class.java),
      emptySet(), "serviceLists")

  @Volatile
  private var constructorRef: Constructor<StartStopMoveDetails>? = null

  override fun fromJson(reader: JsonReader): StartStopMoveDetails {
    var result: StartStopMoveDetails? = null
    var accountNumber: String? = null
    var customerId: String? = null
    var emailAddress: String? = null
    // Booleans start as false rather than null because, when the key is absent, this value still
    // goes into a primitive boolean slot of the reflective call, where null would be rejected. The
    // constructor ignores it because the property's mask bit stays set.
    var createProfile: Boolean? = false
    var customerInfo: CustomerInfo? = null
    var primaryCustInformation: CustomerInformation? = null
    var startServiceDate: String? = null
    var stopServiceDate: String? = null
    var startServiceAddress: ServiceAddress? = null
    var stopServiceAddress: ServiceAddress? = null
    var rentOrOwn: String? = null
    var premiseOccupied: Boolean? = false
    var isRCDStopCapable: Boolean? = false
    var requestCourtesyCall: Boolean? = false
    var selectedStopServicePoints: List<String>? = null
    var serviceLists: List<ServiceLists>? = null
    // All 32 bits start set, and each property read clears its own bit: bit 0 for AccountNumber up
    // to bit 15 for ServiceLists. The upper sixteen bits never change, so 0xffff0000 means every
    // key was present. A repeated key overwrites the earlier value and clears a bit that is
    // already clear.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
        0 -> {
          // Nullable property: a JSON null is stored as null and still clears the bit, so the
          // explicit null reaches the constructor instead of the default.
          accountNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001.inv()).toInt()
        }
        1 -> {
          customerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv()).toInt()
        }
        2 -> {
          emailAddress = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv()).toInt()
        }
        3 -> {
          // Non-null property: a JSON null throws the exception built by Util.unexpectedNull,
          // which names both the Kotlin property and the JSON key. It does not fall back to a
          // default.
          createProfile = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createProfile", "CreateOnlineProfile", reader)
          mask0 = mask0 and (0x00000008.inv()).toInt()
        }
        4 -> {
          customerInfo = customerInfoAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv()).toInt()
        }
        5 -> {
          primaryCustInformation = customerInformationAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv()).toInt()
        }
        6 -> {
          startServiceDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040.inv()).toInt()
        }
        7 -> {
          stopServiceDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080.inv()).toInt()
        }
        8 -> {
          startServiceAddress = serviceAddressAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000100.inv()).toInt()
        }
        9 -> {
          stopServiceAddress = serviceAddressAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200.inv()).toInt()
        }
        10 -> {
          // RentOwn is the only String key that rejects null; the other strings follow the
          // nullable pattern of branch 0.
          rentOrOwn = rentOrOwnAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rentOrOwn", "RentOwn", reader)
          mask0 = mask0 and (0x00000400.inv()).toInt()
        }
        11 -> {
          premiseOccupied = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("premiseOccupied", "PremiseOccupied", reader)
          mask0 = mask0 and (0x00000800.inv()).toInt()
        }
        12 -> {
          isRCDStopCapable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRCDStopCapable", "RCDStopCapable", reader)
          mask0 = mask0 and (0x00001000.inv()).toInt()
        }
        13 -> {
          requestCourtesyCall = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requestCourtesyCall", "RequestCourtesyCall", reader)
          mask0 = mask0 and (0x00002000.inv()).toInt()
        }
        14 -> {
          // Both list keys reject JSON null, but an empty array is accepted and gives an empty
          // list.
          selectedStopServicePoints = selectedStopServicePointsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selectedStopServicePoints", "SelectedStopServicePoints",
              reader)
          mask0 = mask0 and (0x00004000.inv()).toInt()
        }
        15 -> {
          serviceLists = serviceListsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("serviceLists", "ServiceLists", reader)
          mask0 = mask0 and (0x00008000.inv()).toInt()
        }
      }
    }
    reader.endObject()

    // The non-null casts below always succeed, because a fully cleared low half means each
    // non-null key was read and passed its null check. Example: input holding only AccountNumber
    // and RentOwn leaves -1 & ~0x1 & ~0x400 = 0xfffffbfe. That differs from 0xffff0000, so the
    // reflective branch runs and the other fourteen properties take their defaults.
    if (mask0 == 0xffff0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartStopMoveDetails(
          accountNumber = accountNumber,
          customerId = customerId,
          emailAddress = emailAddress,
          createProfile = createProfile as Boolean,
          customerInfo = customerInfo,
          primaryCustInformation = primaryCustInformation,
          startServiceDate = startServiceDate,
          stopServiceDate = stopServiceDate,
          startServiceAddress = startServiceAddress,
          stopServiceAddress = stopServiceAddress,
          rentOrOwn = rentOrOwn as String,
          premiseOccupied = premiseOccupied as Boolean,
          isRCDStopCapable = isRCDStopCapable as Boolean,
          requestCourtesyCall = requestCourtesyCall as Boolean,
          selectedStopServicePoints = selectedStopServicePoints as List<String>,
          serviceLists = serviceLists as List<ISUMDetailsEntity.ServiceLists>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StartStopMoveDetails> = this.constructorRef ?:
          StartStopMoveDetails::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              CustomerInfo::class.java, CustomerInformation::class.java, String::class.java,
              String::class.java, ServiceAddress::class.java, ServiceAddress::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the parameter types looked up above, then the mask, whose set bits pick
      // defaults, then null for the DefaultConstructorMarker slot. A wrong count or order fails
      // only at runtime. An exception thrown inside the constructor arrives wrapped in
      // InvocationTargetException.
      result = localConstructor.newInstance(
          accountNumber,
          customerId,
          emailAddress,
          createProfile,
          customerInfo,
          primaryCustInformation,
          startServiceDate,
          stopServiceDate,
          startServiceAddress,
          stopServiceAddress,
          rentOrOwn,
          premiseOccupied,
          isRCDStopCapable,
          requestCourtesyCall,
          selectedStopServicePoints,
          serviceLists,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes every property under its key in the same order as options, whether or not its value
   * came from a default. Null-valued properties are passed on to the nested adapters and the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: StartStopMoveDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("CustomerID")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("EmailAddress")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("CreateOnlineProfile")
    booleanAdapter.toJson(writer, value_.createProfile)
    writer.name("PrimaryCustPersIdentification")
    // The key PrimaryCustPersIdentification carries customerInfo, while PrimaryCustInformation
    // carries primaryCustInformation; fromJson uses the same pairing, so both directions must
    // change together.
    customerInfoAdapter.toJson(writer, value_.customerInfo)
    writer.name("PrimaryCustInformation")
    customerInformationAdapter.toJson(writer, value_.primaryCustInformation)
    writer.name("StartServiceDate")
    stringAdapter.toJson(writer, value_.startServiceDate)
    writer.name("StopServiceDate")
    stringAdapter.toJson(writer, value_.stopServiceDate)
    writer.name("StartServiceAddress")
    serviceAddressAdapter.toJson(writer, value_.startServiceAddress)
    writer.name("StopServiceAddress")
    serviceAddressAdapter.toJson(writer, value_.stopServiceAddress)
    writer.name("RentOwn")
    rentOrOwnAdapter.toJson(writer, value_.rentOrOwn)
    writer.name("PremiseOccupied")
    booleanAdapter.toJson(writer, value_.premiseOccupied)
    writer.name("RCDStopCapable")
    booleanAdapter.toJson(writer, value_.isRCDStopCapable)
    writer.name("RequestCourtesyCall")
    booleanAdapter.toJson(writer, value_.requestCourtesyCall)
    writer.name("SelectedStopServicePoints")
    selectedStopServicePointsAdapter.toJson(writer, value_.selectedStopServicePoints)
    writer.name("ServiceLists")
    serviceListsAdapter.toJson(writer, value_.serviceLists)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 60 only presizes the builder.
   */
  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("ISUMDetailsEntity.StartStopMoveDetails").append(')')
  }
}
