// Stand-in (not the product): JSON helpers of the replacement API server in stubs/server. State is
// kept as plain trees (LinkedHashMap, ArrayList, String, Double, Boolean, null) read and written here.
package standin.server

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

typealias Obj = MutableMap<String, Any?>

object Json {

    fun parse(text: String?): Any? {
        if (text.isNullOrBlank()) return null
        return copy(JsonReader.of(Buffer().writeUtf8(text)).readJsonValue())
    }

    fun obj(text: String?): Obj = parse(text) as? Obj ?: linkedMapOf()

    /** Writes [value]; whole numbers are written without a fraction, so Int and Long fields read them. */
    fun write(value: Any?): String {
        val buffer = Buffer()
        JsonWriter.of(buffer).use { writer ->
            writer.serializeNulls = true
            writeValue(writer, value)
        }
        return buffer.readUtf8()
    }

    private fun writeValue(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Map<*, *> -> {
                writer.beginObject()
                for ((k, v) in value) {
                    writer.name(k.toString())
                    writeValue(writer, v)
                }
                writer.endObject()
            }
            is Iterable<*> -> {
                writer.beginArray()
                for (v in value) writeValue(writer, v)
                writer.endArray()
            }
            is Array<*> -> writeValue(writer, value.toList())
            is Boolean -> writer.value(value)
            is Double, is Float -> {
                val d = (value as Number).toDouble()
                if (d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 1e15) writer.value(d.toLong()) else writer.value(d)
            }
            is Number -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    /** A deep, mutable copy of a JSON tree, so replies never share state that a later call changes. */
    @Suppress("UNCHECKED_CAST")
    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> m[k.toString()] = copy(v) } }
        is Iterable<*> -> ArrayList<Any?>().also { l -> value.forEach { l.add(copy(it)) } }
        else -> value
    }

    fun copyObj(value: Obj): Obj = copy(value) as Obj
}

/** Typed reads of a JSON object's members. */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Obj? = this[key] as? Obj

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): MutableList<Any?>? = this[key] as? MutableList<Any?>

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.objects(key: String): List<Obj> = (this[key] as? List<Any?>)?.filterIsInstance<Map<String, Any?>>()?.map { it as Obj } ?: emptyList()

fun Map<String, Any?>.str(key: String): String? = when (val v = this[key]) {
    null -> null
    is Double -> if (v == Math.rint(v)) v.toLong().toString() else v.toString()
    else -> v.toString()
}

fun Map<String, Any?>.bool(key: String): Boolean? = when (val v = this[key]) {
    is Boolean -> v
    is String -> v.equals("true", true)
    else -> null
}

fun Map<String, Any?>.num(key: String): Double? = when (val v = this[key]) {
    is Number -> v.toDouble()
    is String -> v.toDoubleOrNull()
    else -> null
}
