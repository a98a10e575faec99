/*
 * Converts a PremiseInfoEntity.ServicePoint to and from a JSON object keyed ServiceLocation and
 * UsagePointLocation. Both keys are read and written through one shared ServicePointValue adapter
 * taken from the Moshi instance. Reading matches each name against the options table by index,
 * while writing emits both keys in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PremiseInfoEntity_ServicePointJsonAdapter(moshi: Moshi) : JsonAdapter<PremiseInfoEntity.ServicePoint>() {

    /**
     * The index order here is what fromJson's branches rely on: 0 is ServiceLocation and 1 is
     * UsagePointLocation, so reordering these names would swap the two fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("ServiceLocation", "UsagePointLocation")

    val servicePointValueAdapter: JsonAdapter<PremiseInfoEntity.ServicePointValue?> = moshi.adapter(PremiseInfoEntity.ServicePointValue::class.java, emptySet(), "serviceLocation")

    override fun fromJson(reader: JsonReader): PremiseInfoEntity.ServicePoint {
        reader.beginObject()
        var serviceLocation: PremiseInfoEntity.ServicePointValue? = null
        var usagePointLocation: PremiseInfoEntity.ServicePointValue? = null
        while (reader.hasNext()) {
            // A name not in options gives -1, and skipping both its name and value keeps the
            // reader on the next key. An absent key leaves its field null, and a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> serviceLocation = servicePointValueAdapter.fromJson(reader)
                1 -> usagePointLocation = servicePointValueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PremiseInfoEntity.ServicePoint(serviceLocation, usagePointLocation)
    }

    override fun toJson(writer: JsonWriter, value: PremiseInfoEntity.ServicePoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServiceLocation")
        servicePointValueAdapter.toJson(writer, value.serviceLocation)
        writer.name("UsagePointLocation")
        servicePointValueAdapter.toJson(writer, value.usagePointLocation)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) { append("GeneratedJsonAdapter(PremiseInfoEntity.ServicePoint)") }
    }
}
