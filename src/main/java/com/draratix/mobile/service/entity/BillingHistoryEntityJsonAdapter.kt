/*
 * Converts BillingHistoryEntity to and from a JSON object with three keys, as a Moshi adapter.
 * fromJson matches each key against the options table and reads its value with one of two child
 * adapters taken from the Moshi instance at construction. It also records in a bit mask which of
 * the two defaulted booleans were seen. That mask then chooses between a plain constructor call
 * and a cached reflective call to the defaults constructor. toJson writes the same three keys back
 * in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BillingHistoryEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BillingHistoryEntity>() {
    /**
     * Key order here fixes the index selectName returns: 0 for the history list, 1 for
     * is_hide_bill and 2 for is_partial_result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "billing_and_payment_history",
        "is_hide_bill",
        "is_partial_result"
    )


    private val historyItemsAdapter: JsonAdapter<List<BillingHistoryEntity.HistoryItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BillingHistoryEntity.HistoryItem::class.java), emptySet(), "historyItems"
        )

    /**
     * One primitive Boolean adapter serves both is_hide_bill and is_partial_result, for reading
     * and for writing.
     */
    private val isHideBillAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isHideBill"
    )


    /**
     * Filled by the first parse that takes the reflective path. It is volatile so other threads
     * see the stored constructor; two threads racing may each do the lookup once.
     */
    @Volatile
    private var constructorCache: Constructor<BillingHistoryEntity>? = null

    override fun fromJson(reader: JsonReader): BillingHistoryEntity {

        var historyItems: List<BillingHistoryEntity.HistoryItem>? = null
        // These false starting values matter only on the reflective path, and there a still-set
        // mask bit makes the constructor use its own default instead.
        var isHideBill: Boolean? = false
        var isPartialResult: Boolean? = false


        // Every bit starts set. Bit 1 (value 2) is cleared once is_hide_bill is read and bit 2
        // (value 4) once is_partial_result is read; bit 0, for the list, is never touched.
        var mask1 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null here
                    // throws instead of being kept.
                    historyItems = this.historyItemsAdapter.fromJson(reader)
                    if (historyItems == null) {
                        throw Util.unexpectedNull(
                            "historyItems",
                            "billing_and_payment_history",
                            reader
                        )
                    }
                }
                1 -> {
                    isHideBill = this.isHideBillAdapter.fromJson(reader)
                    if (isHideBill == null) {
                        throw Util.unexpectedNull(
                            "isHideBill",
                            "is_hide_bill",
                            reader
                        )
                    }
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    isPartialResult = this.isHideBillAdapter.fromJson(reader)
                    if (isPartialResult == null) {
                        throw Util.unexpectedNull(
                            "isPartialResult",
                            "is_partial_result",
                            reader
                        )
                    }
                    mask1 = mask1 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is the start mask with bits 1 and 2 cleared, which means both booleans were
        // present. For example, a body with only billing_and_payment_history leaves the mask at -1
        // and goes to the reflective branch.
        if (mask1 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return BillingHistoryEntity(
                historyItems = historyItems ?: throw Util.missingProperty("historyItems", "billing_and_payment_history", reader),
                isHideBill = isHideBill!!,
                isPartialResult = isPartialResult!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BillingHistoryEntity> = this.constructorCache ?:
            BillingHistoryEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // Arguments follow the declared parameter order, then the mask telling the constructor
            // which defaults to apply, then null for the marker parameter. In both branches a
            // missing history list throws before any constructor runs.
            return localConstructor.newInstance(
                historyItems ?: throw Util.missingProperty("historyItems", "billing_and_payment_history", reader),
                isHideBill, isPartialResult,
                mask1,
                null
            )
        }
    }

    /**
     * Writes all three keys in the options order. A null value throws rather than writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: BillingHistoryEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billing_and_payment_history")
        historyItemsAdapter.toJson(writer, value.historyItems)
        writer.name("is_hide_bill")
        isHideBillAdapter.toJson(writer, value.isHideBill)
        writer.name("is_partial_result")
        isHideBillAdapter.toJson(writer, value.isPartialResult)
        writer.endObject()
    }



    /**
     * Yields GeneratedJsonAdapter(BillingHistoryEntity).
     */
    override fun toString(): String {
        return "(BillingHistoryEntity)".replace("(", "GeneratedJsonAdapter(")
    }

}
