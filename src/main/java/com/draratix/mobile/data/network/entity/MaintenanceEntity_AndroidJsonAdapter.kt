/*
 * Converts MaintenanceEntity.Android to and from JSON with seven keys. During reading, a bit mask
 * records which keys were found. When all seven are present the primary constructor is used;
 * otherwise the reflected default-arguments constructor fills in the missing ones. Writing always
 * emits all seven keys.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class MaintenanceEntity_AndroidJsonAdapter(moshi: Moshi) :
    JsonAdapter<MaintenanceEntity.Android>() {
  /**
   * The position of each name here is the selectName index that the when branches and mask bits
   * below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "all",
      "bill",
      "home",
      "outage",
      "usage",
      "storm",
      "message"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "all")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Caches the reflected constructor across calls; volatile makes the cached value visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MaintenanceEntity.Android>? = null

  /**
   * 47 is the exact output length: 21 for the prefix, 25 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MaintenanceEntity.Android").append(')')
  }

  override fun fromJson(reader: JsonReader): MaintenanceEntity.Android {
    // These values matter only when the matching key is read; otherwise the mask makes the
    // constructor use the default.
    var all: Boolean? = false
    var bill: Boolean? = false
    var home: Boolean? = false
    var outage: Boolean? = false
    var usage: Boolean? = false
    var storm: Boolean? = false
    var message: String? = null
    // All bits start set, and each key found clears its bit, with all at bit 0 through message at
    // bit 6.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws instead of being replaced by the default.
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
        -1 -> {
          // Unrecognized keys are consumed and ignored so that reading can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0–6 cleared means all seven keys were seen; bit 7 and above stay set because there is
    // no eighth field. A payload without message leaves 0xffffffc0, so it takes the constructor
    // path.
    if (mask == 0xffffff80.toInt()) {
      return MaintenanceEntity.Android(
          all = all!!,
          bill = bill!!,
          home = home!!,
          outage = outage!!,
          usage = usage!!,
          storm = storm!!,
          message = message as String
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MaintenanceEntity.Android> = this.constructorRef ?:
          MaintenanceEntity.Android::class.java.getDeclaredConstructor(Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
              Boolean::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                  }
      // The mask tells the constructor which arguments to replace with defaults, and the last null
      // fills the marker parameter.
      return localConstructor.newInstance(all, bill, home, outage, usage, storm, message,
          mask, null)
    }
  }

  /**
   * A null value throws at once, before anything has been written.
   */
  override fun toJson(writer: JsonWriter, value_: MaintenanceEntity.Android?) {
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
    writer.endObject()
  }
}
