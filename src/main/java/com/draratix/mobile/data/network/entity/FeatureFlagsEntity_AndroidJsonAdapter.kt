/*
 * Reads and writes FeatureFlagsEntity.Android as a flat JSON object with five string keys and
 * twenty-five boolean keys. It uses one String adapter and one Boolean adapter taken from the
 * Moshi instance. fromJson matches each key by its position in options, keeps the value in a
 * local, and clears that key's bit in an int mask. When all thirty keys were seen it calls the
 * constructor directly; otherwise it calls the Kotlin default-arguments constructor and passes the
 * mask, so parameters whose bits are still set get their defaults. toJson writes every property
 * back under the same keys, in the same order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the two child adapters are created. After construction,
 * the adapter holds those adapters plus a lazily filled constructor cache.
 */
public class FeatureFlagsEntity_AndroidJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureFlagsEntity.Android>() {
  /**
   * The order of these keys is the contract with fromJson. selectName returns the index of the
   * matched key, so index 0 is outageMapURL and 29 is isPaymentDynamicMessaging. Inserting or
   * reordering a key shifts every later when branch and its mask bit, so the list, the branches
   * and toJson must change together. Four keys differ from the property they fill:
   * isAgentisUsageWidget, isAgentisCompareWidget, isAgentisTipsWidget and
   * isAgentisProjectedWidget.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("outageMapURL",
      "streetlightMapURL", "billingVideoURL", "ebillCommercialURL", "paymentusSurchargePercent",
      "hasDefaultAccount", "hasForgotPasswordLink", "paymentProgramAds", "isAzureAuthentication",
      "isPkceAuthentication", "agentisWidgets", "hasAuthenticatedISUM", "hasUnauthenticatedISUM",
      "hasAssistanceEnrollment", "isLowPaymentAllowed", "hasAssistanceFinder",
      "isAgentisUsageWidget", "isAgentisGasUsageWidget", "isAgentisCompareWidget",
      "isAgentisGasCompareBillsWidget", "isAgentisTipsWidget", "isAgentisGasTipsWidget",
      "isAgentisProjectedWidget", "isACEAMI", "isAnonOutageGlobal", "isDeclarativeAutopay",
      "isDeclarativePaperlessBilling", "isDeclarativePayments", "isDeclarativeWallet",
      "isPaymentDynamicMessaging")

  /**
   * A single String adapter serves all five string keys. The field name passed here only labels
   * the lookup; it does not tie the adapter to outageMapURL.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "outageMapURL")

  /**
   * The primitive Boolean type is requested, and this single adapter serves all twenty-five
   * boolean keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "hasDefaultAccount")

  /**
   * This caches the default-arguments constructor after its first reflective lookup. It is
   * Volatile so other threads see the cached value. There is no lock, so first calls on several
   * threads may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FeatureFlagsEntity.Android>? = null

  /**
   * Keys may arrive in any order. A repeated key overwrites the earlier value, and clearing its
   * bit again changes nothing. An explicit JSON null for any known key throws through
   * Util.unexpectedNull, which reports both the property name and the JSON name. An absent key is
   * not an error; it only leaves its bit set.
   */
  override fun fromJson(reader: JsonReader): FeatureFlagsEntity.Android {
    // All 32 bits start set. Bit n stands for parameter n and is cleared once key n has been read,
    // so after parsing, any set bit in 0..29 marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    // These start as null. If a key never arrives, its local stays null, but it is then only
    // passed to the default-arguments constructor, where the set bit makes the constructor ignore
    // the argument.
    var outageMapURL: String? = null
    var streetlightMapURL: String? = null
    var billingVideoURL: String? = null
    var ebillCommercialURL: String? = null
    var paymentusSurchargePercent: String? = null
    // false is a placeholder value. An absent boolean reaches the constructor only with its mask
    // bit set, so this false is replaced by the parameter's default rather than used.
    var hasDefaultAccount: Boolean? = false
    var hasForgotPasswordLink: Boolean? = false
    var paymentProgramAds: Boolean? = false
    var isAzureAuthentication: Boolean? = false
    var isPkceAuthentication: Boolean? = false
    var agentisWidgets: Boolean? = false
    var hasAuthenticatedISUM: Boolean? = false
    var hasUnauthenticatedISUM: Boolean? = false
    var hasAssistanceEnrollment: Boolean? = false
    var isLowPaymentAllowed: Boolean? = false
    var hasAssistanceFinder: Boolean? = false
    var isAgentisElectricUsageWidget: Boolean? = false
    var isAgentisGasUsageWidget: Boolean? = false
    var isAgentisElectricCompareBillsWidget: Boolean? = false
    var isAgentisGasCompareBillsWidget: Boolean? = false
    var isAgentisElectricTipsWidget: Boolean? = false
    var isAgentisGasTipsWidget: Boolean? = false
    var isAgentisProjectedUsageWidget: Boolean? = false
    var isACEAMI: Boolean? = false
    var isAnonOutageGlobal: Boolean? = false
    var isDeclarativeAutopay: Boolean? = false
    var isDeclarativePaperlessBilling: Boolean? = false
    var isDeclarativePayments: Boolean? = false
    var isDeclarativeWallet: Boolean? = false
    var isPaymentDynamicMessaging: Boolean? = false
    // The loop runs until the closing brace of the object. Each iteration consumes exactly one
    // name and one value, either through an adapter or through skipName and skipValue.
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. Otherwise it returns the index of the
      // name, which selects the branch and its bit.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          outageMapURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outageMapURL", "outageMapURL", reader)
          // Each branch clears its own bit, so index n ANDs with the complement of 1 shl n. Here
          // index 0 clears 0x1. Index 4 clears 0x10, leaving 0xffffffef if it is the only key
          // read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          streetlightMapURL = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("streetlightMapURL", "streetlightMapURL", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          billingVideoURL = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("billingVideoURL", "billingVideoURL", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ebillCommercialURL = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("ebillCommercialURL", "ebillCommercialURL", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paymentusSurchargePercent = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("paymentusSurchargePercent", "paymentusSurchargePercent", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // From index 5 onward the values go through the Boolean adapter. The pattern is
          // unchanged: a null result throws, and otherwise the local is stored and its bit
          // cleared.
          hasDefaultAccount = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasDefaultAccount", "hasDefaultAccount", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hasForgotPasswordLink = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasForgotPasswordLink", "hasForgotPasswordLink", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          paymentProgramAds = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("paymentProgramAds", "paymentProgramAds", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isAzureAuthentication = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAzureAuthentication", "isAzureAuthentication", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isPkceAuthentication = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isPkceAuthentication", "isPkceAuthentication", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          agentisWidgets = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("agentisWidgets", "agentisWidgets", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          hasAuthenticatedISUM = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasAuthenticatedISUM", "hasAuthenticatedISUM", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          hasUnauthenticatedISUM = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasUnauthenticatedISUM", "hasUnauthenticatedISUM", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hasAssistanceEnrollment = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasAssistanceEnrollment", "hasAssistanceEnrollment", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          isLowPaymentAllowed = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isLowPaymentAllowed", "isLowPaymentAllowed", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          hasAssistanceFinder = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("hasAssistanceFinder", "hasAssistanceFinder", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // The property name and the JSON key differ here, so an error message names both
          // isAgentisElectricUsageWidget and isAgentisUsageWidget. The same split applies at
          // indexes 18, 20 and 22.
          isAgentisElectricUsageWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisElectricUsageWidget", "isAgentisUsageWidget", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isAgentisGasUsageWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisGasUsageWidget", "isAgentisGasUsageWidget", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          isAgentisElectricCompareBillsWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisElectricCompareBillsWidget", "isAgentisCompareWidget", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          isAgentisGasCompareBillsWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisGasCompareBillsWidget", "isAgentisGasCompareBillsWidget", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          isAgentisElectricTipsWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisElectricTipsWidget", "isAgentisTipsWidget", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isAgentisGasTipsWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisGasTipsWidget", "isAgentisGasTipsWidget", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          isAgentisProjectedUsageWidget = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAgentisProjectedUsageWidget", "isAgentisProjectedWidget", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          isACEAMI = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isACEAMI", "isACEAMI", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          isAnonOutageGlobal = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isAnonOutageGlobal", "isAnonOutageGlobal", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          isDeclarativeAutopay = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isDeclarativeAutopay", "isDeclarativeAutopay", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          isDeclarativePaperlessBilling = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isDeclarativePaperlessBilling", "isDeclarativePaperlessBilling", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          isDeclarativePayments = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isDeclarativePayments", "isDeclarativePayments", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          isDeclarativeWallet = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isDeclarativeWallet", "isDeclarativeWallet", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          isPaymentDynamicMessaging = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isPaymentDynamicMessaging", "isPaymentDynamicMessaging", reader)
          // Index 29 is the last key. It clears 0x20000000, the highest bit any branch touches, so
          // bits 30 and 31 are never cleared.
          mask0 = mask0 and 0xdfffffff.toInt()
        }
      }
    }
    // This consumes the closing brace. Parsing therefore finishes before either constructor path
    // runs, and no partial object is ever built.
    reader.endObject()
    // If all thirty keys were read, clearing bits 0..29 from -1 leaves only bits 30 and 31, which
    // is 0xc0000000. For example, a body holding only outageMapURL and hasDefaultAccount leaves
    // 0xffffffde, which takes the reflective path instead. On this direct path, every cast and !!
    // below holds, because each local was assigned a non-null value.
    if (mask0 == 0xc0000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeatureFlagsEntity.Android(
          outageMapURL = outageMapURL as String,
          streetlightMapURL = streetlightMapURL as String,
          billingVideoURL = billingVideoURL as String,
          ebillCommercialURL = ebillCommercialURL as String,
          paymentusSurchargePercent = paymentusSurchargePercent as String,
          hasDefaultAccount = hasDefaultAccount!!,
          hasForgotPasswordLink = hasForgotPasswordLink!!,
          paymentProgramAds = paymentProgramAds!!,
          isAzureAuthentication = isAzureAuthentication!!,
          isPkceAuthentication = isPkceAuthentication!!,
          agentisWidgets = agentisWidgets!!,
          hasAuthenticatedISUM = hasAuthenticatedISUM!!,
          hasUnauthenticatedISUM = hasUnauthenticatedISUM!!,
          hasAssistanceEnrollment = hasAssistanceEnrollment!!,
          isLowPaymentAllowed = isLowPaymentAllowed!!,
          hasAssistanceFinder = hasAssistanceFinder!!,
          isAgentisElectricUsageWidget = isAgentisElectricUsageWidget!!,
          isAgentisGasUsageWidget = isAgentisGasUsageWidget!!,
          isAgentisElectricCompareBillsWidget = isAgentisElectricCompareBillsWidget!!,
          isAgentisGasCompareBillsWidget = isAgentisGasCompareBillsWidget!!,
          isAgentisElectricTipsWidget = isAgentisElectricTipsWidget!!,
          isAgentisGasTipsWidget = isAgentisGasTipsWidget!!,
          isAgentisProjectedUsageWidget = isAgentisProjectedUsageWidget!!,
          isACEAMI = isACEAMI!!,
          isAnonOutageGlobal = isAnonOutageGlobal!!,
          isDeclarativeAutopay = isDeclarativeAutopay!!,
          isDeclarativePaperlessBilling = isDeclarativePaperlessBilling!!,
          isDeclarativePayments = isDeclarativePayments!!,
          isDeclarativeWallet = isDeclarativeWallet!!,
          isPaymentDynamicMessaging = isPaymentDynamicMessaging!!
      )
    }
    // Some defaults are missing: go through the synthetic defaults constructor, looked up once
    val localConstructor: Constructor<FeatureFlagsEntity.Android> = this.constructorRef ?:
        FeatureFlagsEntity.Android::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is stored only after a successful lookup. If getDeclaredConstructor
          // throws, nothing is cached and the next call tries again.
          this.constructorRef = it }
    // The argument order must match the parameter types listed in the lookup above: thirty values,
    // then mask0, then null for the marker parameter. Kotlin's default-arguments constructor uses
    // the default for every parameter whose bit is set in mask0, so the null or false placeholders
    // for absent keys never reach the object.
    return localConstructor.newInstance(
        outageMapURL,
        streetlightMapURL,
        billingVideoURL,
        ebillCommercialURL,
        paymentusSurchargePercent,
        hasDefaultAccount,
        hasForgotPasswordLink,
        paymentProgramAds,
        isAzureAuthentication,
        isPkceAuthentication,
        agentisWidgets,
        hasAuthenticatedISUM,
        hasUnauthenticatedISUM,
        hasAssistanceEnrollment,
        isLowPaymentAllowed,
        hasAssistanceFinder,
        isAgentisElectricUsageWidget,
        isAgentisGasUsageWidget,
        isAgentisElectricCompareBillsWidget,
        isAgentisGasCompareBillsWidget,
        isAgentisElectricTipsWidget,
        isAgentisGasTipsWidget,
        isAgentisProjectedUsageWidget,
        isACEAMI,
        isAnonOutageGlobal,
        isDeclarativeAutopay,
        isDeclarativePaperlessBilling,
        isDeclarativePayments,
        isDeclarativeWallet,
        isPaymentDynamicMessaging,
        mask0,
        null
    )
  }

  /**
   * Every property is written on every call, under the JSON keys from options and in that same
   * order. Output read back through fromJson therefore has all thirty keys and takes the direct
   * constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: FeatureFlagsEntity.Android?) {
    // A null value is rejected instead of being written as JSON null. Callers that need null
    // support wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outageMapURL")
    stringAdapter.toJson(writer, value_.outageMapURL)
    writer.name("streetlightMapURL")
    stringAdapter.toJson(writer, value_.streetlightMapURL)
    writer.name("billingVideoURL")
    stringAdapter.toJson(writer, value_.billingVideoURL)
    writer.name("ebillCommercialURL")
    stringAdapter.toJson(writer, value_.ebillCommercialURL)
    writer.name("paymentusSurchargePercent")
    stringAdapter.toJson(writer, value_.paymentusSurchargePercent)
    writer.name("hasDefaultAccount")
    booleanAdapter.toJson(writer, value_.hasDefaultAccount)
    writer.name("hasForgotPasswordLink")
    booleanAdapter.toJson(writer, value_.hasForgotPasswordLink)
    writer.name("paymentProgramAds")
    booleanAdapter.toJson(writer, value_.paymentProgramAds)
    writer.name("isAzureAuthentication")
    booleanAdapter.toJson(writer, value_.isAzureAuthentication)
    writer.name("isPkceAuthentication")
    booleanAdapter.toJson(writer, value_.isPkceAuthentication)
    writer.name("agentisWidgets")
    booleanAdapter.toJson(writer, value_.agentisWidgets)
    writer.name("hasAuthenticatedISUM")
    booleanAdapter.toJson(writer, value_.hasAuthenticatedISUM)
    writer.name("hasUnauthenticatedISUM")
    booleanAdapter.toJson(writer, value_.hasUnauthenticatedISUM)
    writer.name("hasAssistanceEnrollment")
    booleanAdapter.toJson(writer, value_.hasAssistanceEnrollment)
    writer.name("isLowPaymentAllowed")
    booleanAdapter.toJson(writer, value_.isLowPaymentAllowed)
    writer.name("hasAssistanceFinder")
    booleanAdapter.toJson(writer, value_.hasAssistanceFinder)
    // The JSON key and the property name diverge here, so isAgentisElectricUsageWidget is written
    // as isAgentisUsageWidget. The same applies to the compare, tips and projected widgets below,
    // matching what fromJson expects.
    writer.name("isAgentisUsageWidget")
    booleanAdapter.toJson(writer, value_.isAgentisElectricUsageWidget)
    writer.name("isAgentisGasUsageWidget")
    booleanAdapter.toJson(writer, value_.isAgentisGasUsageWidget)
    writer.name("isAgentisCompareWidget")
    booleanAdapter.toJson(writer, value_.isAgentisElectricCompareBillsWidget)
    writer.name("isAgentisGasCompareBillsWidget")
    booleanAdapter.toJson(writer, value_.isAgentisGasCompareBillsWidget)
    writer.name("isAgentisTipsWidget")
    booleanAdapter.toJson(writer, value_.isAgentisElectricTipsWidget)
    writer.name("isAgentisGasTipsWidget")
    booleanAdapter.toJson(writer, value_.isAgentisGasTipsWidget)
    writer.name("isAgentisProjectedWidget")
    booleanAdapter.toJson(writer, value_.isAgentisProjectedUsageWidget)
    writer.name("isACEAMI")
    booleanAdapter.toJson(writer, value_.isACEAMI)
    writer.name("isAnonOutageGlobal")
    booleanAdapter.toJson(writer, value_.isAnonOutageGlobal)
    writer.name("isDeclarativeAutopay")
    booleanAdapter.toJson(writer, value_.isDeclarativeAutopay)
    writer.name("isDeclarativePaperlessBilling")
    booleanAdapter.toJson(writer, value_.isDeclarativePaperlessBilling)
    writer.name("isDeclarativePayments")
    booleanAdapter.toJson(writer, value_.isDeclarativePayments)
    writer.name("isDeclarativeWallet")
    booleanAdapter.toJson(writer, value_.isDeclarativeWallet)
    writer.name("isPaymentDynamicMessaging")
    booleanAdapter.toJson(writer, value_.isPaymentDynamicMessaging)
    writer.endObject()
  }

  /**
   * This produces GeneratedJsonAdapter(FeatureFlagsEntity.Android). The 48 is only an initial
   * buffer capacity.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("FeatureFlagsEntity.Android")
      append(')')
    }
}
