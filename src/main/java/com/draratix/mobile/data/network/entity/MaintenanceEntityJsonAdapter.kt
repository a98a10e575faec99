/*
 * Converts MaintenanceEntity to and from JSON. fromJson reads the object one key at a time and
 * hands each value to a Boolean, String or nested Android adapter, recording in a bit mask which
 * of the eight keys appeared. When all eight are present it calls the primary constructor;
 * otherwise it calls the Kotlin default-arguments constructor, which is found once by reflection
 * and then cached, so absent keys take their declared defaults. toJson writes all eight keys in a
 * fixed order every time.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class MaintenanceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceEntity>() {
  /**
   * The order of these names sets the index that selectName returns, and the when branches and
   * mask bits depend on that index, so changing one without the others maps values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "all",
      "bill",
      "home",
      "outage",
      "usage",
      "storm",
      "message",
      "android"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "all")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val androidAdapter: JsonAdapter<MaintenanceEntity.Android> =
      moshi.adapter(MaintenanceEntity.Android::class.java, emptySet(), "android")

  /**
   * Holds the reflected defaults constructor after its first lookup; volatile so other threads see
   * it, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MaintenanceEntity>? = null

  /**
   * A capacity of 39 is the exact length of the result: 21 characters for the prefix, 17 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MaintenanceEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): MaintenanceEntity {
    // These are placeholders: when a key is absent, its value here is ignored because its set mask
    // bit makes the constructor use the declared default.
    var all: Boolean? = false
    var bill: Boolean? = false
    var home: Boolean? = false
    var outage: Boolean? = false
    var usage: Boolean? = false
    var storm: Boolean? = false
    var message: String? = null
    var android: MaintenanceEntity.Android? = null
    // -1 has every bit set, and each key that is read clears its own bit (all is bit 0 through
    // android at bit 7). A repeated key clears the same bit again and the last value wins.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws instead of falling back to the default.
          all = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("all", "all", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          bill = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("bill", "bill", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          home = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("home", "home", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          outage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("outage", "outage",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          usage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("usage", "usage",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          storm = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("storm", "storm",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
              reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          android = androidAdapter.fromJson(reader) ?: throw unexpectedNull("android", "android",
              reader)
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their whole values, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0–7 are all cleared. For example, a payload missing only storm leaves
    // bit 5 set, giving 0xffffff20, and takes the else branch.
    if (mask == 0xffffff00.toInt()) {
      return MaintenanceEntity(
          all = all!!,
          bill = bill!!,
          home = home!!,
          outage = outage!!,
          usage = usage!!,
          storm = storm!!,
          message = message as String,
          android = android as MaintenanceEntity.Android
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MaintenanceEntity> = this.constructorRef ?:
          MaintenanceEntity::class.java.getDeclaredConstructor(Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
              Boolean::class.java, String::class.java, MaintenanceEntity.Android::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                  }
      // The trailing null fills the marker parameter; unread fields pass their placeholders, which
      // the constructor replaces with defaults.
      return localConstructor.newInstance(all, bill, home, outage, usage, storm, message,
          android, mask, null)
    }
  }

  /**
   * Null is rejected here, so callers that may pass null must wrap the adapter in nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MaintenanceEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("all")
    booleanAdapter.toJson(writer, value_.all)
    writer.name("bill")
    booleanAdapter.toJson(writer, value_.bill)
    writer.name("home")
    booleanAdapter.toJson(writer, value_.home)
    writer.name("outage")
    booleanAdapter.toJson(writer, value_.outage)
    writer.name("usage")
    booleanAdapter.toJson(writer, value_.usage)
    writer.name("storm")
    booleanAdapter.toJson(writer, value_.storm)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("android")
    androidAdapter.toJson(writer, value_.android)
    writer.endObject()
  }
}
