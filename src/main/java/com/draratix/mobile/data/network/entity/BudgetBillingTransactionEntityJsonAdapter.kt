/*
 * Converts between a JSON object and BudgetBillingTransactionEntity. fromJson reads only the
 * "confirmationNumber" key and skips every other key, while toJson writes that single field back.
 * A bit mask records whether the key was read. If it was, the entity is built directly; if not, a
 * cached reflective constructor that applies defaults is used.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class BudgetBillingTransactionEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<BudgetBillingTransactionEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("confirmationNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "confirmationNumber")

  @Volatile
  private var constructorRef: Constructor<BudgetBillingTransactionEntity>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(BudgetBillingTransactionEntity)") }

  override fun fromJson(reader: JsonReader): BudgetBillingTransactionEntity {
    var confirmationNumber: String? = null
    // mask0 starts with every bit set. Clearing bit 0 marks confirmationNumber as read, and any
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key throws instead of leaving the field unset, so a key that was
          // read always holds a non-null value.
          confirmationNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "confirmationNumber", "confirmationNumber", reader)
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
    // Example: when the key is present, mask0 goes from -1 (0xffffffff) to 0xfffffffe and matches
    // here. The cast below holds because the null check above has already run.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with reflection-compatible argument types specified in the constructor are
      // present, use constructor directly.
      return BudgetBillingTransactionEntity(
          confirmationNumber = confirmationNumber as String
      )
    }
    // When the key is absent, bit 0 stays set. The (String, Int mask, marker) constructor is
    // looked up once and kept in the volatile field, so concurrent first calls can each look it up
    // and store an equivalent constructor.
    val constructorRef = this.constructorRef ?:
        BudgetBillingTransactionEntity::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // confirmationNumber is null here and its mask bit is still set, so the constructor uses the
    // parameter's default instead of this null.
    return constructorRef.newInstance(
        confirmationNumber,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BudgetBillingTransactionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confirmationNumber")
    stringAdapter.toJson(writer, value_.confirmationNumber)
    writer.endObject()
  }
}
