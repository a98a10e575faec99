/*
 * Maps AnalysisResult to a JSON object, with "analysisName" holding type and
 * "costDifferenceExplained" holding change. fromJson takes the keys in any order, rejects JSON
 * null, skips unknown keys and clears one mask bit per key seen. With both keys seen it calls the
 * primary constructor; otherwise it uses the reflective defaults constructor cached in
 * constructorRef. toJson always writes both keys.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompareBillEntity_AnalysisResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompareBillEntity.AnalysisResult>() {
  /**
   * Index order is the contract with fromJson: selectName returns 0 for "analysisName" and 1 for
   * "costDifferenceExplained", so reordering these strings reroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("analysisName",
      "costDifferenceExplained")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "change")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race between first calls
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompareBillEntity.AnalysisResult>? = null

  override fun toString(): String = LongHasher.decodeText(54, "GeneratedJsonAdapter(CompareBillEntity.AnalysisResult)")

  override fun fromJson(reader: JsonReader): CompareBillEntity.AnalysisResult {
    // 0.0 only fills the primitive double slot of the reflective constructor when the key is
    // absent; there, the still-set bit 1 makes the default win.
    var change: Double? = 0.0
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "analysisName", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          change = doubleAdapter.fromJson(reader)
          if (change == null) {
            throw Util.unexpectedNull("change", "costDifferenceExplained", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask mark absent properties that take their default value
    if (mask0 == -4) {
      // -4 is -1 with bits 0 and 1 cleared, so both keys were read and neither local is null.
      return CompareBillEntity.AnalysisResult(
        type = type as String,
        change = change as Double
      )
    }
    // For example, JSON holding only "analysisName" leaves mask0 at -2. The lookup matches the
    // synthetic constructor (properties, int mask, marker) and runs only while constructorRef is
    // still null.
    val localConstructor: Constructor<CompareBillEntity.AnalysisResult> = constructorRef
        ?: CompareBillEntity.AnalysisResult::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(type, change, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CompareBillEntity.AnalysisResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analysisName")
    stringAdapter.toJson(writer, value_.type)
    writer.name("costDifferenceExplained")
    doubleAdapter.toJson(writer, value_.change)
    writer.endObject()
  }
}
