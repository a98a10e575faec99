/*
 * Converts the StartStopMoveDetails request body to and from JSON with Moshi. The constructor
 * fetches one delegate adapter per property type from the given Moshi and keeps it in a field.
 * fromJson reads keys by their position in options into local variables and clears one mask bit
 * for each key it sees. It then builds the object with the regular constructor when all 17 keys
 * appeared, or otherwise with the Kotlin defaults constructor, which is looked up once and cached
 * in constructorRef. toJson writes the same 17 keys in the same order from the object's
 * properties.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.ISUMDetailsEntity.ServiceLists
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StartServiceAddress
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StopServiceAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveServiceDetailsRequestEntity_StartStopMoveDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartStopMoveDetails>() {
  /**
   * selectName returns a key's index in this list, and fromJson's when branches and mask bits are
   * numbered by that index, so inserting or reordering a name here shifts every branch. The names
   * are JSON keys and do not always match the property they fill: "SeamlessFlag" feeds
   * isSeamlessTransfer, and "queryStartPayload" feeds seamlessData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "EmailAddress",
      "StopServiceAddress", "StartServiceAddress", "StopServiceDate", "StartServiceDate",
      "StartRentOwn", "StopRentOwn", "RentOwn", "SeamlessFlag", "queryStartPayload",
      "PrimaryCustInformation", "PrimaryCustPersIdentification", "RCDStopCapable", "CreateOnlineProfile",
      "SelectedStopServicePoints", "ServiceLists")

  /**
   * One String adapter serves all eight String properties in both directions; "accountNumber" is
   * only the property name passed along with the lookup.
   */
  private val stringAdapter: JsonAdapter<String>  = moshi.adapter<String>(String::class.java,
      emptySet(), "accountNumber")

  private val stopServiceAddressAdapter:
      JsonAdapter<StopServiceAddress> =
      moshi.adapter<StopServiceAddress>(StopServiceAddress::class.java,
      emptySet(), "stopServiceAddress")

  private val startServiceAddressAdapter:
      JsonAdapter<StartServiceAddress> =
      moshi.adapter<StartServiceAddress>(StartServiceAddress::class.java,
      emptySet(), "startServiceAddress")

  /**
   * Shared by the three Boolean properties: SeamlessFlag, RCDStopCapable and CreateOnlineProfile.
   */
  private val booleanAdapter: JsonAdapter<Boolean>  =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "isSeamlessTransfer")

  private val seamlessWrapperAdapter:
      JsonAdapter<SeamlessWrapper> =
      moshi.adapter<SeamlessWrapper>(SeamlessWrapper::class.java,
      emptySet(), "seamlessData")

  private val primaryCustInformationAdapter:
      JsonAdapter<PrimaryCustInformation> =
      moshi.adapter<PrimaryCustInformation>(PrimaryCustInformation::class.java,
      emptySet(), "primaryCustInformation")

  private val primaryCustPersIdentificationAdapter:
      JsonAdapter<PrimaryCustPersIdentification> =
      moshi.adapter<PrimaryCustPersIdentification>(PrimaryCustPersIdentification::class.java,
      emptySet(), "primaryCustPersIdentification")

  /**
   * Types.newParameterizedType gives Moshi the full List<String> type, so the returned adapter
   * handles the elements as strings rather than as untyped values.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>>
      = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selectedStopServicePoints")

  private val listOfServiceListsAdapter: JsonAdapter<List<ServiceLists>>
      = moshi.adapter<List<ServiceLists>>(Types.newParameterizedType(List::class.java, ISUMDetailsEntity.ServiceLists::class.java),
      emptySet(),
      "serviceLists")

  @Volatile
  private var constructorRef: Constructor<StartStopMoveDetails>? = null

  override fun fromJson(reader: JsonReader): StartStopMoveDetails {
    reader.beginObject()
    var selectedStopServicePoints: List<String>? = null
    var serviceLists: List<ServiceLists>? = null
    var accountNumber: String? = null
    var emailAddress: String? = null
    var stopServiceAddress: StopServiceAddress? = null
    var startServiceAddress: StartServiceAddress? = null
    var stopServiceDate: String? = null
    var startServiceDate: String? = null
    var startRentOwn: String? = null
    var stopRentOwn: String? = null
    var rentOwn: String? = null
    // The three Booleans start as false rather than null so that, when their key never appears,
    // the reflective call can still unbox them into primitive boolean parameters; the still-set
    // mask bit then makes the constructor disregard that false.
    var isSeamlessTransfer:
        Boolean? = false
    var seamlessData: SeamlessWrapper? = null
    var primaryCustInformation: PrimaryCustInformation? = null
    var primaryCustPersIdentification:
        PrimaryCustPersIdentification? = null
    var isRCDStopCapable: Boolean? = false
    var createOnlineProfile: Boolean? = false
    // Starts with all 32 bits set, and each key read clears the bit at its options index:
    // "SeamlessFlag" at index 9 ANDs with 0xfffffdff to clear bit 9. A key that occurs twice
    // clears the same bit again, and its later value overwrites the first. An empty object leaves
    // mask at -1, so every parameter takes its default.
    var mask: Int = -1
    while (reader.hasNext()) {
      // selectName yields the key's options index, or -1 for a name that is not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountNumber = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          emailAddress = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          stopServiceAddress = stopServiceAddressAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          startServiceAddress = startServiceAddressAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          stopServiceDate = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          startServiceDate = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          startRentOwn = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          stopRentOwn = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          rentOwn = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          // A JSON null is rejected here: Util.unexpectedNull builds an exception naming both the
          // property and the JSON key, so a null flag fails the whole read instead of being
          // stored.
          isSeamlessTransfer =
              booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSeamlessTransfer",
              "SeamlessFlag", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          seamlessData = seamlessWrapperAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          primaryCustInformation = primaryCustInformationAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          primaryCustPersIdentification =
              primaryCustPersIdentificationAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          isRCDStopCapable =
              booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isRCDStopCapable",
              "RCDStopCapable", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          createOnlineProfile =
              booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("createOnlineProfile",
              "CreateOnlineProfile", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          // The list must be a non-null JSON value; a null throws just as the Booleans do, which
          // is what lets the direct constructor call cast it to List<String>.
          selectedStopServicePoints = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedStopServicePoints",
              "SelectedStopServicePoints", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          serviceLists = listOfServiceListsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceLists",
              "ServiceLists", reader)
          mask = mask and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 through 16 have all been cleared, meaning all 17 keys were read,
    // since the higher bits are never touched. Worked case: a body missing only "EmailAddress"
    // leaves bit 1 set, so mask is 0xfffe0002 and the reflective branch runs.
    if (mask == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StartStopMoveDetails(
          accountNumber = accountNumber,
          emailAddress = emailAddress,
          stopServiceAddress = stopServiceAddress,
          startServiceAddress = startServiceAddress,
          stopServiceDate = stopServiceDate,
          startServiceDate = startServiceDate,
          startRentOwn = startRentOwn,
          stopRentOwn = stopRentOwn,
          rentOwn = rentOwn,
          isSeamlessTransfer = isSeamlessTransfer as Boolean,
          seamlessData = seamlessData,
          primaryCustInformation = primaryCustInformation,
          primaryCustPersIdentification = primaryCustPersIdentification,
          isRCDStopCapable = isRCDStopCapable as Boolean,
          createOnlineProfile = createOnlineProfile as Boolean,
          selectedStopServicePoints = selectedStopServicePoints as List<String>,
          serviceLists = serviceLists as List<ServiceLists>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StartStopMoveDetails> =
          this.constructorRef ?:
          StartStopMoveDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              StopServiceAddress::class.java, StartServiceAddress::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              java.lang.Boolean.TYPE, SeamlessWrapper::class.java, PrimaryCustInformation::class.java,
              PrimaryCustPersIdentification::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE,
              List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Argument order must follow the parameter types above: the 17 values, then mask, then null
      // for the trailing Util.DEFAULT_CONSTRUCTOR_MARKER parameter. A set mask bit makes the constructor ignore the passed
      // value and use that parameter's default.
      return localConstructor.newInstance(
          accountNumber,
          emailAddress,
          stopServiceAddress,
          startServiceAddress,
          stopServiceDate,
          startServiceDate,
          startRentOwn,
          stopRentOwn,
          rentOwn,
          isSeamlessTransfer,
          seamlessData,
          primaryCustInformation,
          primaryCustPersIdentification,
          isRCDStopCapable,
          createOnlineProfile,
          selectedStopServicePoints,
          serviceLists,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Only non-null values can be written; a null throws, and the message points callers to
   * nullSafe() for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: StartStopMoveDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All 17 keys are written for every value in options order, and each property goes through the
    // same delegate adapter that reads it, so the output's keys map back onto the same properties
    // in fromJson.
    writer.name("AccountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("EmailAddress")
    stringAdapter.toJson(writer, value_.emailAddress)
    writer.name("StopServiceAddress")
    stopServiceAddressAdapter.toJson(writer, value_.stopServiceAddress)
    writer.name("StartServiceAddress")
    startServiceAddressAdapter.toJson(writer, value_.startServiceAddress)
    writer.name("StopServiceDate")
    stringAdapter.toJson(writer, value_.stopServiceDate)
    writer.name("StartServiceDate")
    stringAdapter.toJson(writer, value_.startServiceDate)
    writer.name("StartRentOwn")
    stringAdapter.toJson(writer, value_.startRentOwn)
    writer.name("StopRentOwn")
    stringAdapter.toJson(writer, value_.stopRentOwn)
    writer.name("RentOwn")
    stringAdapter.toJson(writer, value_.rentOwn)
    writer.name("SeamlessFlag")
    booleanAdapter.toJson(writer, value_.isSeamlessTransfer)
    writer.name("queryStartPayload")
    seamlessWrapperAdapter.toJson(writer, value_.seamlessData)
    writer.name("PrimaryCustInformation")
    primaryCustInformationAdapter.toJson(writer, value_.primaryCustInformation)
    writer.name("PrimaryCustPersIdentification")
    primaryCustPersIdentificationAdapter.toJson(writer,
        value_.primaryCustPersIdentification)
    writer.name("RCDStopCapable")
    booleanAdapter.toJson(writer, value_.isRCDStopCapable)
    writer.name("CreateOnlineProfile")
    booleanAdapter.toJson(writer, value_.createOnlineProfile)
    writer.name("SelectedStopServicePoints")
    listOfStringAdapter.toJson(writer, value_.selectedStopServicePoints)
    writer.name("ServiceLists")
    listOfServiceListsAdapter.toJson(writer, value_.serviceLists)
    writer.endObject()
  }

  /**
   * The capacity of 74 equals the length of the fixed text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails)") }
}
