/*
 * Reads and writes AlertPreferencesEntity, whose single list property has a default. fromJson
 * records in one mask bit whether "alertPreferences" appeared. If it did, the plain constructor
 * runs; otherwise the cached synthetic defaults constructor is called by reflection, so the list
 * defaults to empty. Moshi's adapter for AlertPreferencesEntity.AlertPreference handles each
 * element.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class AlertPreferencesEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertPreferencesEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alertPreferences")

  /**
   * Built from a parameterized List type, so Moshi resolves the element adapter for
   * AlertPreference.
   */
  private val listAdapter: JsonAdapter<List<AlertPreferencesEntity.AlertPreference>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AlertPreferencesEntity.AlertPreference::class.java), emptySet(), "alertPreferences")

  @Volatile
  private var constructorRef: Constructor<AlertPreferencesEntity>? = null

  public override fun fromJson(reader: JsonReader): AlertPreferencesEntity {
    var alertPreferences: List<AlertPreferencesEntity.AlertPreference>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the list throws rather than falling back to the empty default; only an
          // absent key uses the default.
          alertPreferences = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alertPreferences", "alertPreferences", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves the mask at -1, so the else branch passes mask -1 and a null list, and
    // the constructor substitutes emptyList().
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertPreferencesEntity(
          alertPreferences = alertPreferences!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AlertPreferencesEntity> = this.constructorRef ?:
          AlertPreferencesEntity::class.java.getDeclaredConstructor(
          List::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          alertPreferences,
          mask0,
          null
        )
    }
  }

  /**
   * Always writes the list, even when empty, so reading the output back takes the
   * direct-constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: AlertPreferencesEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertPreferences")
    listAdapter.toJson(writer, value_.alertPreferences)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AlertPreferencesEntity").append(')') }
}
