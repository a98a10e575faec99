/*
 * Each text helper creates a StringBuilder with the given initial capacity, appends text and
 * returns the result, so the result always equals text. capacity only sizes the buffer, and a
 * negative value makes the StringBuilder constructor throw.
 */
package app.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * String-building helpers shared by the generated JSON adapters and the bindings: each builds a
 * string in a StringBuilder sized to the given capacity.
 */
object LongHasher {

    /**
     * Every helper from buildString through generatedAdapterName delegates here, so a change to
     * this line changes all of them.
     */
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun buildString(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun describe(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun decode(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun decodeText(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun label(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun sizedString(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun toSizedString(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun stringOf(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun text(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun generatedAdapterName(capacity: Int, text: String): String = build(capacity, text)

    /**
     * A null start is appended as the text "null", so newBuilder(null) gives a builder holding
     * "null".
     */
    @JvmStatic
    fun newBuilder(start: String?): StringBuilder = StringBuilder().append(start)

    /**
     * For example, concat("item", 3) gives "item3", and a null prefix gives "null3".
     */
    @JvmStatic
    fun concat(prefix: String?, value: Int): String = StringBuilder().append(prefix).append(value).toString()

    /** Writes [value] through [adapter], then the name of the next property. */
    @JvmStatic
    fun <T> writeValueThenName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) {
        // The value must come first. Called inside an object after a name, this call completes
        // that name-value pair and then opens the next property's name, which the caller must
        // follow with a value.
        adapter.toJson(writer, value)
        writer.name(name)
    }
}
