/*
 * Maps one FAQ section between JSON and BudgetBillingFAQEntity.Section. The title goes through a
 * String adapter and the questions through a List<Question> adapter, both taken from the Moshi
 * instance once, at construction. fromJson reads keys in any order, skips unknown ones, and builds
 * the Section only after the object closes, when both values are known.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class BudgetBillingFAQEntity_SectionJsonAdapter(moshi: Moshi) : JsonAdapter<BudgetBillingFAQEntity.Section>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "questions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val questionsAdapter: JsonAdapter<List<BudgetBillingFAQEntity.Section.Question>> = moshi.adapter(Types.newParameterizedType(List::class.java, BudgetBillingFAQEntity.Section.Question::class.java), emptySet(), "questions")

    override fun fromJson(reader: JsonReader): BudgetBillingFAQEntity.Section {
        reader.beginObject()
        var title: String? = null
        var questions: List<BudgetBillingFAQEntity.Section.Question>? = null
        // If a key repeats, the later value wins; a JSON null for either key throws immediately.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> questions = questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions", reader)
            }
        }
        reader.endObject()
        // An empty questions array is accepted, since only a missing key or a null is rejected. A
        // missing key is reported by missingProperty, which names both the property and the JSON
        // key.
        return BudgetBillingFAQEntity.Section(
            title ?: throw Util.missingProperty("title", "title", reader),
            questions ?: throw Util.missingProperty("questions", "questions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BudgetBillingFAQEntity.Section?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("questions")
        questionsAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BudgetBillingFAQEntity.Section)"
}
