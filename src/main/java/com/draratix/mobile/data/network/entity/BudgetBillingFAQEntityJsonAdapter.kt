/*
 * Parses and writes BudgetBillingFAQEntity, delegating opco to Moshi's adapter for Opco and
 * sections to a List adapter whose element adapter Moshi looks up for Section. Both properties are
 * required and have no defaults, so no presence mask is kept. A local still null after the loop
 * means its key never appeared.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import app.settings.Opco

class BudgetBillingFAQEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BudgetBillingFAQEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opco", "sections")
    private val opcoAdapter: JsonAdapter<Opco> = moshi.adapter(Opco::class.java, emptySet(), "opco")
    /**
     * Types.newParameterizedType builds List<Section> at runtime, because a plain Class object
     * cannot carry the element type.
     */
    private val sectionsAdapter: JsonAdapter<List<BudgetBillingFAQEntity.Section>> = moshi.adapter(Types.newParameterizedType(List::class.java, BudgetBillingFAQEntity.Section::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): BudgetBillingFAQEntity {
        reader.beginObject()
        var opco: Opco? = null
        var sections: List<BudgetBillingFAQEntity.Section>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null throws unexpectedNull at once. An absent key is detected
                // only after endObject, where missingProperty is thrown.
                0 -> opco = opcoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opco", "opco", reader)
                1 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections", "sections", reader)
            }
        }
        reader.endObject()
        return BudgetBillingFAQEntity(
            opco ?: throw Util.missingProperty("opco", "opco", reader),
            sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BudgetBillingFAQEntity?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("opco")
        opcoAdapter.toJson(writer, value_.opco)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BudgetBillingFAQEntity)"
}
