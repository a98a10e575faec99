/*
 * Converts between a JSON object and FeatureFlagsEntity. fromJson decodes "android" and
 * "android_rc" through one shared adapter for the nested Android type, skips other keys and
 * records in a bit mask which of the two keys were seen. If both were seen, the constructor is
 * called directly; otherwise a cached reflective constructor fills in defaults for the missing
 * ones. toJson always writes both fields in that fixed order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class FeatureFlagsEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<FeatureFlagsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android", "android_rc")

  private val androidAdapter: JsonAdapter<FeatureFlagsEntity.Android> =
      moshi.adapter(FeatureFlagsEntity.Android::class.java, emptySet(), "android")

  @Volatile
  private var constructorRef: Constructor<FeatureFlagsEntity>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(FeatureFlagsEntity)") }

  override fun fromJson(reader: JsonReader): FeatureFlagsEntity {
    var android: FeatureFlagsEntity.Android? = null
    var androidRc: FeatureFlagsEntity.Android? = null
    // Bit 0 tracks "android" and bit 1 tracks "android_rc"; a cleared bit means that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here. An explicit JSON null is stored as null and still clears
          // the bit, so the entity keeps null rather than a default Android().
          android = androidAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          androidRc = androidAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only "android" present, mask0 is 0xfffffffe, not 0xfffffffc. The reflective
    // path then runs, and the still-set bit 1 gives android_rc its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with reflection-compatible argument types specified in the constructor are
      // present, use constructor directly.
      return FeatureFlagsEntity(
          android = android,
          android_rc = androidRc
      )
    }
    // The parameter types are two Android values, an int mask and the marker. The lookup runs only
    // while the volatile field is empty, and the result is cached for later calls.
    val constructorRef = this.constructorRef ?:
        FeatureFlagsEntity::class.java.getDeclaredConstructor(FeatureFlagsEntity.Android::class.java,
        FeatureFlagsEntity.Android::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return constructorRef.newInstance(
        android,
        androidRc,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureFlagsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    androidAdapter.toJson(writer, value_.android)
    writer.name("android_rc")
    androidAdapter.toJson(writer, value_.android_rc)
    writer.endObject()
  }
}
