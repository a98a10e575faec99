/*
 * Converts BillForecastEntity.UtilityAccountEntity to and from JSON with Moshi, using one shared
 * String? adapter for all five properties. fromJson clears bit i of mask0 for each option index i
 * it meets. When all five keys are present, it calls the constructor directly; otherwise a cached
 * reflective default-argument constructor fills the absent properties from the class's defaults.
 * toJson writes the five keys in option order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JsonAdapter for [BillForecastEntity.UtilityAccountEntity]. */
public class BillForecastEntity_UtilityAccountEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<BillForecastEntity.UtilityAccountEntity>() {
  /**
   * Option indices 0 to 4 match mask bits 0 to 4 and the when branches below, so this order and
   * those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "utilityAccountId", "utilityAccountId2", "meterType", "meterUnit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var cachedConstructor: Constructor<BillForecastEntity.UtilityAccountEntity>? = null

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("BillForecastEntity.UtilityAccountEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): BillForecastEntity.UtilityAccountEntity {
    reader.beginObject()
    var id: String? = null
    var utilityAccountId: String? = null
    var utilityAccountId2: String? = null
    var meterType: String? = null
    var meterUnit: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are discarded without touching mask0.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          utilityAccountId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          utilityAccountId2 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          meterType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          meterUnit = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // Parsing clears only the low five bits, so this holds exactly when all five keys appeared.
    // Example: an object holding only id leaves mask0 at 0xfffffffe, so the reflective constructor
    // supplies defaults for the other four properties.
    if (mask0 == 0xffffffe0.toInt()) {
       return BillForecastEntity.UtilityAccountEntity(
        id = id,
        utilityAccountId = utilityAccountId,
        utilityAccountId2 = utilityAccountId2,
        meterType = meterType,
        meterUnit = meterUnit
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<BillForecastEntity.UtilityAccountEntity>? =
        this.cachedConstructor
    if (localConstructor == null) {
      // Five String parameters, then the int mask and Util.DEFAULT_CONSTRUCTOR_MARKER, which is
      // the signature of Kotlin's synthetic default-argument constructor.
      localConstructor = BillForecastEntity.UtilityAccountEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = localConstructor
    }
    val result = localConstructor.newInstance(
        id,
        utilityAccountId,
        utilityAccountId2,
        meterType,
        meterUnit,
         mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BillForecastEntity.UtilityAccountEntity?) {
    // A null value is rejected rather than written as JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("utilityAccountId")
    stringAdapter.toJson(writer, value_.utilityAccountId)
    writer.name("utilityAccountId2")
    stringAdapter.toJson(writer, value_.utilityAccountId2)
    writer.name("meterType")
    stringAdapter.toJson(writer, value_.meterType)
    writer.name("meterUnit")
    stringAdapter.toJson(writer, value_.meterUnit)
    writer.endObject()
  }
}
