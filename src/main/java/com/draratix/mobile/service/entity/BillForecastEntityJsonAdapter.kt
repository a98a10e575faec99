/*
 * Converts BillForecastEntity to and from JSON with Moshi, using value adapters obtained once from
 * the Moshi instance when the adapter is built. fromJson matches each key against a fixed option
 * table, stores the value in a local, and clears one bit in mask0 for each property it sees. If
 * all bits are cleared, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * default-argument constructor through a cached reflective handle, so absent properties take the
 * entity's own defaults. toJson writes all twelve keys in option-table order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate
import java.util.Date

/** JsonAdapter for [BillForecastEntity]. */
public class BillForecastEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BillForecastEntity>() {
  /**
   * The position of each name fixes the index that selectName returns, so index i in fromJson and
   * bit i of mask0 both refer to the i-th name here; reordering this list means renumbering the
   * when branches and their masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorMessage",
      "billingStartDate", "billingEndDate", "calculationDate", "toDateUsage",
      "toDateCost", "projectedUsage", "projectedCost", "baselineUsage", "baselineCost",
      "currencySymbol", "utilityAccountDTO")

  private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "billingStartDate")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "calculationDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "toDateUsage")

  /**
   * Reads the nested object found under the JSON key utilityAccountDTO and stores it in the
   * utilityAccount property.
   */
  private val utilityAccountEntityAdapter: JsonAdapter<BillForecastEntity.UtilityAccountEntity>
      = moshi.adapter(BillForecastEntity.UtilityAccountEntity::class.java, emptySet(),
      "utilityAccount")

  @Volatile
  private var cachedConstructor: Constructor<BillForecastEntity>? = null

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("BillForecastEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): BillForecastEntity {
    reader.beginObject()
    var errorMessage: String? = null
    var billingStartDate: LocalDate? = null
    var billingEndDate: LocalDate? = null
    var calculationDate: Date? = null
    // These Int locals start at 0 only so they are non-null; if a key is absent, its mask bit
    // stays set and the reflective path uses the entity's default instead of this 0.
    var toDateUsage: Int? = 0
    var toDateCost: Int? = 0
    var projectedUsage: Int? = 0
    var projectedCost: Int? = 0
    var baselineUsage: Int? = 0
    var baselineCost: Int? = 0
    var currencySymbol: String? = null
    var utilityAccount: BillForecastEntity.UtilityAccountEntity? = null
    // All bits start set, and each recognised key clears the bit for its option index, so after
    // the loop the low twelve bits record which properties were present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped together with their values, so unknown fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          errorMessage = errorMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          billingStartDate = localDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          billingEndDate = localDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          calculationDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          toDateUsage = intAdapter.fromJson(reader)
          if (toDateUsage == null) {
            // An explicit JSON null for an Int property ends parsing with an exception instead of
            // falling back to a default.
            throw Util.unexpectedNull("toDateUsage", "toDateUsage", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          toDateCost = intAdapter.fromJson(reader)
          if (toDateCost == null) {
            throw Util.unexpectedNull("toDateCost", "toDateCost", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          projectedUsage = intAdapter.fromJson(reader)
          if (projectedUsage == null) {
            throw Util.unexpectedNull("projectedUsage", "projectedUsage", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          projectedCost = intAdapter.fromJson(reader)
          if (projectedCost == null) {
            throw Util.unexpectedNull("projectedCost", "projectedCost", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          baselineUsage = intAdapter.fromJson(reader)
          if (baselineUsage == null) {
            throw Util.unexpectedNull("baselineUsage", "baselineUsage", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          baselineCost = intAdapter.fromJson(reader)
          if (baselineCost == null) {
            throw Util.unexpectedNull("baselineCost", "baselineCost", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // currencySymbol reuses the String? adapter created for errorMessage.
          currencySymbol = errorMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          utilityAccount = utilityAccountEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // Equal only when bits 0 through 11 are all cleared, because parsing never touches the upper
    // bits. Example: a body holding just errorMessage and toDateUsage leaves mask0 at 0xffffffee,
    // so control falls through to the reflective path.
    if (mask0 == 0xfffff000.toInt()) {
       return BillForecastEntity(
        errorMessage = errorMessage,
        billingStartDate = billingStartDate,
        billingEndDate = billingEndDate,
        calculationDate = calculationDate,
        toDateUsage = toDateUsage!!,
        toDateCost = toDateCost!!,
        projectedUsage = projectedUsage!!,
        projectedCost = projectedCost!!,
        baselineUsage = baselineUsage!!,
        baselineCost = baselineCost!!,
        currencySymbol = currencySymbol,
        utilityAccount = utilityAccount
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<BillForecastEntity>? = this.cachedConstructor
    if (localConstructor == null) {
      // The parameter list is the twelve property types, then the int mask, then
      // Util.DEFAULT_CONSTRUCTOR_MARKER, which is the shape of Kotlin's synthetic default-argument
      // constructor; a mismatch throws NoSuchMethodException on first use.
      localConstructor = BillForecastEntity::class.java.getDeclaredConstructor(String::class.java,
          LocalDate::class.java, LocalDate::class.java, Date::class.java, Int::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java,
          BillForecastEntity.UtilityAccountEntity::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = localConstructor
    }
    // Parameters whose bit is still set in mask0 get the entity's declared defaults, and the value
    // passed for them is ignored; the trailing null fills the marker slot.
    val result = localConstructor.newInstance(
        errorMessage,
        billingStartDate,
        billingEndDate,
        calculationDate,
        toDateUsage,
        toDateCost,
        projectedUsage,
        projectedCost,
        baselineUsage,
        baselineCost,
        currencySymbol,
        utilityAccount,
         mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BillForecastEntity?) {
    // A null entity is never written here; callers that need null output must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, and the nested account goes under utilityAccountDTO, so fromJson can
    // read the output back.
    writer.beginObject()
    writer.name("errorMessage")
    errorMessageAdapter.toJson(writer, value_.errorMessage)
    writer.name("billingStartDate")
    localDateAdapter.toJson(writer, value_.billingStartDate)
    writer.name("billingEndDate")
    localDateAdapter.toJson(writer, value_.billingEndDate)
    writer.name("calculationDate")
    dateAdapter.toJson(writer, value_.calculationDate)
    writer.name("toDateUsage")
    intAdapter.toJson(writer, value_.toDateUsage)
    writer.name("toDateCost")
    intAdapter.toJson(writer, value_.toDateCost)
    writer.name("projectedUsage")
    intAdapter.toJson(writer, value_.projectedUsage)
    writer.name("projectedCost")
    intAdapter.toJson(writer, value_.projectedCost)
    writer.name("baselineUsage")
    intAdapter.toJson(writer, value_.baselineUsage)
    writer.name("baselineCost")
    intAdapter.toJson(writer, value_.baselineCost)
    writer.name("currencySymbol")
    errorMessageAdapter.toJson(writer, value_.currencySymbol)
    writer.name("utilityAccountDTO")
    utilityAccountEntityAdapter.toJson(writer, value_.utilityAccount)
    writer.endObject()
  }
}
