package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.ISUMDetailsEntity.ServiceLists
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StartServiceAddress
import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StopServiceAddress
import g9.B_2
import g9.F_2
import g9.r_2
import g9.u_2
import g9.y_2
import h9.b_2
import java.lang.reflect.Constructor

/**
 * Reads and writes StartStopMoveDetails as one JSON object keyed by the names in options. Unknown
 * keys are skipped on input, and every property is written on output.
 */
class MoveServiceDetailsRequestEntity_StartStopMoveDetailsJsonAdapter(moshi: B_2) :
    r_2<StartStopMoveDetails>() {
  /**
   * A key's position here is its case number in the read loop and the mask bit it clears. For
   * example, "SeamlessFlag" is position 9 and clears bit 9 (0xfffffdff). d writes the same
   * strings, so renaming a key means changing both places. "queryStartPayload" feeds seamlessData.
   */
  private val options: u_2.a_2 = u_2.a_2.a("AccountNumber", "EmailAddress",
      "StopServiceAddress", "StartServiceAddress", "StopServiceDate", "StartServiceDate",
      "StartRentOwn", "StopRentOwn", "RentOwn", "SeamlessFlag", "queryStartPayload",
      "PrimaryCustInformation", "PrimaryCustPersIdentification", "RCDStopCapable", "CreateOnlineProfile",
      "SelectedStopServicePoints", "ServiceLists")

  /**
   * One adapter per value type serves every field of that type. The trailing name is only the
   * first field that uses it.
   */
  private val stringAdapter: r_2<String>  = moshi.b<String>(String::class.java,
      emptySet(), "accountNumber")

  private val stopServiceAddressAdapter:
      r_2<StopServiceAddress> =
      moshi.b<StopServiceAddress>(StopServiceAddress::class.java,
      emptySet(), "stopServiceAddress")

  private val startServiceAddressAdapter:
      r_2<StartServiceAddress> =
      moshi.b<StartServiceAddress>(StartServiceAddress::class.java,
      emptySet(), "startServiceAddress")

  private val booleanAdapter: r_2<Boolean>  =
      moshi.b<Boolean>(Boolean::class.java, emptySet(),
      "isSeamlessTransfer")

  private val seamlessWrapperAdapter:
      r_2<SeamlessWrapper> =
      moshi.b<SeamlessWrapper>(SeamlessWrapper::class.java,
      emptySet(), "seamlessData")

  private val primaryCustInformationAdapter:
      r_2<PrimaryCustInformation> =
      moshi.b<PrimaryCustInformation>(PrimaryCustInformation::class.java,
      emptySet(), "primaryCustInformation")

  private val primaryCustPersIdentificationAdapter:
      r_2<PrimaryCustPersIdentification> =
      moshi.b<PrimaryCustPersIdentification>(PrimaryCustPersIdentification::class.java,
      emptySet(), "primaryCustPersIdentification")

  private val listOfStringAdapter: r_2<List<String>>
      = moshi.b<List<String>>(F_2.d(String::class.java), emptySet(),
      "selectedStopServicePoints")

  private val listOfServiceListsAdapter: r_2<List<ServiceLists>>
      = moshi.b<List<ServiceLists>>(F_2.d(ISUMDetailsEntity.ServiceLists::class.java),
      emptySet(),
      "serviceLists")

  /**
   * Cached after the first reflective lookup. Concurrent first reads may each look it up, and
   * whichever is stored is an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<StartStopMoveDetails>? = null

  override fun a(reader: u_2): StartStopMoveDetails {
    reader.b()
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
    // The false starts are placeholders for the primitive boolean parameters of the reflective
    // call, where null would be rejected. When the key is absent, the constructor's own default is
    // used, not this false.
    var isSeamlessTransfer:
        Boolean? = false
    var seamlessData: SeamlessWrapper? = null
    var primaryCustInformation: PrimaryCustInformation? = null
    var primaryCustPersIdentification:
        PrimaryCustPersIdentification? = null
    var isRCDStopCapable: Boolean? = false
    var createOnlineProfile: Boolean? = false
    // Every bit starts set and each key read clears its bit. A bit still set marks a parameter
    // left to its Kotlin default.
    var mask: Int = -1
    while (reader.n()) {
      when (reader.P(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.R()
          reader.T()
        }
        0 -> {
          accountNumber = stringAdapter.a(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          emailAddress = stringAdapter.a(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          stopServiceAddress = stopServiceAddressAdapter.a(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          startServiceAddress = startServiceAddressAdapter.a(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          stopServiceDate = stringAdapter.a(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          startServiceDate = stringAdapter.a(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          startRentOwn = stringAdapter.a(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          stopRentOwn = stringAdapter.a(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          rentOwn = stringAdapter.a(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          // A JSON null here throws, naming both the property and the JSON key, because the
          // property is a non-null Boolean. A missing key is allowed and takes the default.
          isSeamlessTransfer =
              booleanAdapter.a(reader) ?:
              throw b_2.l("isSeamlessTransfer",
              "SeamlessFlag", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          seamlessData = seamlessWrapperAdapter.a(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          primaryCustInformation = primaryCustInformationAdapter.a(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          primaryCustPersIdentification =
              primaryCustPersIdentificationAdapter.a(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          isRCDStopCapable =
              booleanAdapter.a(reader) ?:
              throw b_2.l("isRCDStopCapable",
              "RCDStopCapable", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          createOnlineProfile =
              booleanAdapter.a(reader) ?:
              throw b_2.l("createOnlineProfile",
              "CreateOnlineProfile", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          // An explicit null list also throws, while an absent key takes the default list.
          selectedStopServicePoints = listOfStringAdapter.a(reader) ?: throw b_2.l("selectedStopServicePoints",
              "SelectedStopServicePoints", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          serviceLists = listOfServiceListsAdapter.a(reader) ?: throw b_2.l("serviceLists",
              "ServiceLists", reader)
          mask = mask and 0xfffeffff.toInt()
        }
      }
    }
    reader.g()
    // This matches only when all 17 low bits are cleared, meaning every key appeared, including
    // nullable ones sent as JSON null. The casts below cannot fail then, because the boolean and
    // list bits are cleared only after a non-null value was stored.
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
              List::class.java, List::class.java, Integer.TYPE, b_2.c).also {
        this.constructorRef = it
      }
      // Argument order must follow the parameter types above: the 17 values, then mask, then null
      // for the trailing b_2.c parameter. A set mask bit makes the constructor ignore the passed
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
   * Writes every property under its key, in options order. A null value throws rather than writing
   * JSON null.
   */
  override fun d(writer: y_2, value_: StartStopMoveDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.q("AccountNumber")
    stringAdapter.d(writer, value_.accountNumber)
    writer.q("EmailAddress")
    stringAdapter.d(writer, value_.emailAddress)
    writer.q("StopServiceAddress")
    stopServiceAddressAdapter.d(writer, value_.stopServiceAddress)
    writer.q("StartServiceAddress")
    startServiceAddressAdapter.d(writer, value_.startServiceAddress)
    writer.q("StopServiceDate")
    stringAdapter.d(writer, value_.stopServiceDate)
    writer.q("StartServiceDate")
    stringAdapter.d(writer, value_.startServiceDate)
    writer.q("StartRentOwn")
    stringAdapter.d(writer, value_.startRentOwn)
    writer.q("StopRentOwn")
    stringAdapter.d(writer, value_.stopRentOwn)
    writer.q("RentOwn")
    stringAdapter.d(writer, value_.rentOwn)
    writer.q("SeamlessFlag")
    booleanAdapter.d(writer, value_.isSeamlessTransfer)
    writer.q("queryStartPayload")
    seamlessWrapperAdapter.d(writer, value_.seamlessData)
    writer.q("PrimaryCustInformation")
    primaryCustInformationAdapter.d(writer, value_.primaryCustInformation)
    writer.q("PrimaryCustPersIdentification")
    primaryCustPersIdentificationAdapter.d(writer,
        value_.primaryCustPersIdentification)
    writer.q("RCDStopCapable")
    booleanAdapter.d(writer, value_.isRCDStopCapable)
    writer.q("CreateOnlineProfile")
    booleanAdapter.d(writer, value_.createOnlineProfile)
    writer.q("SelectedStopServicePoints")
    listOfStringAdapter.d(writer, value_.selectedStopServicePoints)
    writer.q("ServiceLists")
    listOfServiceListsAdapter.d(writer, value_.serviceLists)
    writer.i()
  }

  /**
   * 74 is the exact length of the appended text: 21 + 31 + 21 + 1.
   */
  override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails)") }
}
