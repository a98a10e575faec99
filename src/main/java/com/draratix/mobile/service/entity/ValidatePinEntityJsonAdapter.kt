/*
 * Converts ValidatePinEntity to and from JSON with the keys "accounts", "usernames" and
 * "isMultiple", and the three properties follow different rules. "accounts" must be present and
 * non-null, "usernames" may be absent or null, and "isMultiple" falls back to false when absent
 * but throws on null. Only isMultiple has a default, so only its bit in the mask decides between
 * the plain constructor and the cached reflective defaults constructor.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ValidatePinEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatePinEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts", "usernames", "isMultiple")

  private val userAccountsAdapter: JsonAdapter<List<ValidatePinEntity.UserAccountDetails>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, ValidatePinEntity.UserAccountDetails::class.java),
    emptySet(),
    "userAccounts",
  )

  private val flowResultAdapter: JsonAdapter<List<ValidatePinEntity.FlowResultItems>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, ValidatePinEntity.FlowResultItems::class.java),
    emptySet(),
    "flowResult",
  )

  private val isMultipleAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMultiple")

  override fun toString(): String = "GeneratedJsonAdapter(ValidatePinEntity)"

  @Volatile
  private var entityConstructor: Constructor<ValidatePinEntity>? = null

  override fun fromJson(reader: JsonReader): ValidatePinEntity? {
    var userAccounts: List<ValidatePinEntity.UserAccountDetails>? = null
    var flowResult: List<ValidatePinEntity.FlowResultItems>? = null
    // Starts at false so the reflective call never receives null for the primitive boolean
    // parameter; when the key is absent the constructor ignores this value and uses its own
    // default.
    var isMultiple: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask bit is cleared here or for "usernames" because neither parameter has a default
        // to fall back to.
        0 -> userAccounts = userAccountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "userAccounts",
          "accounts",
          reader,
        )

        // The value is accepted as is, so a JSON null and an absent key both leave flowResult
        // null.
        1 -> flowResult = flowResultAdapter.fromJson(reader)

        2 -> {
          isMultiple = isMultipleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isMultiple",
            "isMultiple",
            reader,
          )
          // -5 is -1 with bit 2 cleared, and bit 2 belongs to isMultiple, the third constructor
          // parameter.
          mask0 = -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    } // while
    reader.endObject()

    // Both branches check for accounts only after the whole object is read, so a missing
    // "accounts" throws, naming the property and the key, whichever path is taken.
    if (mask0 == -5) {
      return ValidatePinEntity(
        userAccounts = userAccounts ?: throw Util.missingProperty("userAccounts", "accounts", reader),
        flowResult = flowResult,
        isMultiple = isMultiple!!
      )
    } else {
      val localConstructor = entityConstructor ?: ValidatePinEntity::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { entityConstructor = it }
      return localConstructor.newInstance(
          userAccounts ?: throw Util.missingProperty("userAccounts", "accounts", reader),
          flowResult,
          isMultiple,
          mask0,
          null
      )!!
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidatePinEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    userAccountsAdapter.toJson(writer, value_.userAccounts)
    writer.name("usernames")
    flowResultAdapter.toJson(writer, value_.flowResult)
    writer.name("isMultiple")
    isMultipleAdapter.toJson(writer, value_.isMultiple)
    writer.endObject()
  }
}
