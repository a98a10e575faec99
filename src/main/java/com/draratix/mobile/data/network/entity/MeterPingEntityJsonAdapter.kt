/*
 * Converts MeterPingEntity to and from JSON using only its meterInfo key and a delegate adapter
 * for the nested object. A one-bit mask tells whether the key appeared, which decides between the
 * primary constructor and the cached reflected constructor that applies the default.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class MeterPingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MeterPingEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meterInfo")

  private val meterInfoAdapter: JsonAdapter<MeterPingEntity.MeterInfoEntity> =
      moshi.adapter(MeterPingEntity.MeterInfoEntity::class.java, emptySet(), "meterInfoEntity")

  @Volatile
  private var constructorRef: Constructor<MeterPingEntity>? = null

  /**
   * 37 is the exact output length: 21 for the prefix, 15 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MeterPingEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): MeterPingEntity {
    var meterInfoEntity: MeterPingEntity.MeterInfoEntity? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nothing checks for null here, so an explicit null meterInfo stays null, while a
          // missing key gets the default object.
          meterInfoEntity = meterInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked. A present key gives 0xfffffffe and the primary constructor; a missing
    // key leaves -1 and the default is used.
    if (mask == 0xfffffffe.toInt()) {
      return MeterPingEntity(
          meterInfoEntity = meterInfoEntity
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MeterPingEntity> = this.constructorRef ?:
          MeterPingEntity::class.java.getDeclaredConstructor(MeterPingEntity.MeterInfoEntity::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                  }
      // The mask and trailing null are the extra parameters of the Kotlin default-arguments
      // constructor.
      return localConstructor.newInstance(meterInfoEntity, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MeterPingEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meterInfo")
    // A null meterInfoEntity is passed straight to the delegate adapter.
    meterInfoAdapter.toJson(writer, value_.meterInfoEntity)
    writer.endObject()
  }
}
