/*
 * Converts AccountLookupEntity to and from a JSON object whose only recognised key is
 * "AccountDetails", passing the nested value to the adapter Moshi supplies for
 * AccountLookupEntity.AccountDetails. fromJson walks the object once and records in a bit mask
 * whether that key was seen. It then builds the entity through its normal constructor, or through
 * Kotlin's synthetic defaults constructor, which it finds by reflection and caches in
 * constructorRef. toJson always writes the key and rejects a null entity.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class AccountLookupEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountLookupEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AccountDetails")

  private val accountDetailsAdapter: JsonAdapter<AccountLookupEntity.AccountDetails> =
      moshi.adapter(AccountLookupEntity.AccountDetails::class.java, emptySet(), "accountDetails")

  /**
   * Filled lazily on the first fallback build. Concurrent first calls may each look it up and
   * store a constructor for the same signature.
   */
  @Volatile
  private var constructorRef: Constructor<AccountLookupEntity>? = null

  public override fun fromJson(reader: JsonReader): AccountLookupEntity {
    var accountDetails: AccountLookupEntity.AccountDetails? = null
    // Bit 0 stays set until AccountDetails is read. A bit that is still set tells the synthetic
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountDetails = accountDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accountDetails", "AccountDetails", reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountLookupEntity(
          accountDetails = accountDetails!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountLookupEntity> = this.constructorRef ?:
          AccountLookupEntity::class.java.getDeclaredConstructor(
          AccountLookupEntity.AccountDetails::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          accountDetails,
          mask0,
          null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AccountLookupEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountDetails")
    accountDetailsAdapter.toJson(writer, value_.accountDetails)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("AccountLookupEntity").append(')') }
}
