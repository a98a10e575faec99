/*
 * Maps a JSON object with a required nested StartStopMoveDetails and an optional
 * isVerificationReqd flag onto ISUMDetailsEntity. Only the flag is tracked in the mask. When it is
 * absent, fromJson passes the mask to a cached reflective defaults constructor so the declared
 * default applies; when it is present, the primary constructor is used.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ISUMDetailsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ISUMDetailsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("StartStopMoveDetails",
      "isVerificationReqd")

  private val startStopMoveDetailsAdapter: JsonAdapter<ISUMDetailsEntity.StartStopMoveDetails> =
      moshi.adapter(ISUMDetailsEntity.StartStopMoveDetails::class.java, emptySet(),
      "startStopMoveDetails")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVerificationRequired")

  @Volatile
  private var constructorRef: Constructor<ISUMDetailsEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ISUMDetailsEntity)"

  override fun fromJson(reader: JsonReader): ISUMDetailsEntity {
    // false is only a placeholder: on the defaults path the set mask bit tells the constructor to
    // ignore this argument and use its own default.
    var isVerificationRequired: Boolean? = false
    // Bit 1 tracks isVerificationReqd. Bit 0 is never cleared; a missing StartStopMoveDetails is
    // rejected with missingProperty instead.
    var mask0 = -1
    reader.beginObject()
    var startStopMoveDetails: ISUMDetailsEntity.StartStopMoveDetails? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startStopMoveDetails = startStopMoveDetailsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startStopMoveDetails", "StartStopMoveDetails", reader)
        1 -> {
          // An explicit JSON null for the flag throws unexpectedNull rather than falling back to
          // the default.
          isVerificationRequired = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isVerificationRequired", "isVerificationReqd", reader)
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
    // Equality means the flag was read, so isVerificationRequired holds the parsed non-null value.
    // A body with only StartStopMoveDetails keeps mask0 at -1 and goes to the else branch.
    if (mask0 == 0xfffffffd.toInt()) {
      return ISUMDetailsEntity(
          startStopMoveDetails = startStopMoveDetails ?: throw
              Util.missingProperty("startStopMoveDetails", "StartStopMoveDetails", reader),
          isVerificationRequired = isVerificationRequired!!
      )
    } else {
      val localConstructor: Constructor<ISUMDetailsEntity> = this.constructorRef ?:
          ISUMDetailsEntity::class.java.getDeclaredConstructor(
              ISUMDetailsEntity.StartStopMoveDetails::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(startStopMoveDetails ?: throw
          Util.missingProperty("startStopMoveDetails", "StartStopMoveDetails", reader),
          isVerificationRequired, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ISUMDetailsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StartStopMoveDetails")
    startStopMoveDetailsAdapter.toJson(writer, value_.startStopMoveDetails)
    writer.name("isVerificationReqd")
    booleanAdapter.toJson(writer, value_.isVerificationRequired)
    writer.endObject()
  }
}
