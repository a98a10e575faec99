/*
 * Turns a value into a JSON request body: the serializer writes it through a JsonStreamWriter into
 * an in-memory WriteBuffer, and all of the buffer's bytes are wrapped with the UTF-8 JSON content
 * type.
 */
package app.json

import bytes.WriteBuffer
import converter.BodyConverter
import http.ContentType
import http.FutureStringCallback
import serialization.JsonSerializer
import serialization.JsonStreamWriter

class JsonRequestBodyConverter<T> constructor(
    val serializer: JsonSerializer<T>
) : BodyConverter<Any?, FutureStringCallback> {
    override fun convert(value: Any?): FutureStringCallback {
        val buffer = WriteBuffer()
        val writer = JsonStreamWriter(buffer)
        serializer.write(writer, value as T)
        return FutureStringCallback(
            JSON_MEDIA_TYPE,
            buffer.readByteString(buffer.size)
        )
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: ContentType = ContentType.parse("application/json; charset=UTF-8")
    }
}
