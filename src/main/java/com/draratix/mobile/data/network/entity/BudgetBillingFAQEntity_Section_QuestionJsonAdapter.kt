/*
 * Reads and writes a single question and answer pair, both non-null strings, through one shared
 * String adapter. Keys may arrive in any order, and unknown keys are skipped.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BudgetBillingFAQEntity_Section_QuestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BudgetBillingFAQEntity.Section.Question>() {

    private val options: JsonReader.Options = JsonReader.Options.of("question", "answer")
    /**
     * Also reads and writes answer, since both fields are String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "question")

    override fun fromJson(reader: JsonReader): BudgetBillingFAQEntity.Section.Question {
        reader.beginObject()
        var question: String? = null
        var answer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                1 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
            }
        }
        reader.endObject()
        // Empty strings are kept as they are. Only a JSON null (unexpectedNull, thrown while
        // reading) or a missing key (missingProperty, thrown here) fails the parse.
        return BudgetBillingFAQEntity.Section.Question(
            question ?: throw Util.missingProperty("question", "question", reader),
            answer ?: throw Util.missingProperty("answer", "answer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BudgetBillingFAQEntity.Section.Question?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Question is always written before answer, whatever order they were read in.
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BudgetBillingFAQEntity.Section.Question)"
}
