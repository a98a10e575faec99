/*
 * Turns a JSON object into a TokenEntity and back. fromJson matches each key against options,
 * reads the value with one of three delegate adapters and clears that key's bit in a mask. When
 * all eleven keys were seen it calls the primary constructor. Otherwise it passes the mask to
 * Kotlin's default-argument constructor, which is found by reflection and cached, so absent keys
 * take the data class defaults. toJson writes every property under its JSON key in declaration
 * order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class TokenEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenEntity>() {
    /**
     * Each key's position here is both the index selectName returns in fromJson and the bit that
     * branch clears, so reordering this list means renumbering the when branches and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "access_token",
        "refresh_token",
        "expires_in",
        "refresh_token_expires_in",
        "refresh_token_issued_at",
        "token_type",
        "refresh_token_status",
        "error",
        "error_code",
        "error_description",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    /**
     * Shared by the three Long properties; fromJson turns a null from it into an error because
     * those properties cannot be null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "expiresIn",
    )

    /**
     * Makes the same String adapter request as stringAdapter but is typed non-null, so a null it
     * returns is caught and reported for tokenType, refreshTokenStatus and errorDescription.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tokenType",
    )

    /**
     * Cached reflective constructor; a racing thread may look it up a second time, and the later
     * write replaces the earlier.
     */
    @Volatile
    private var constructorRef: Constructor<TokenEntity>? = null

    override fun fromJson(reader: JsonReader): TokenEntity {
        reader.beginObject()
        // All 32 bits start set, and bit i is cleared once the key at index i of options has been
        // read, so a set bit among the low eleven marks a property left to its default.
        var mask = -1
        var token: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        // These zeros and nulls are placeholders: when a bit stays set, the default-argument
        // constructor ignores the passed value and uses the declared default, such as 1,800,000
        // for expiresIn.
        var expiresIn: Long = 0
        var refreshTokenExpiresIn: Long = 0
        var refreshTokenIssuedAt: Long = 0
        var tokenType: String? = null
        var refreshTokenStatus: String? = null
        var error: String? = null
        var errorCode: String? = null
        var errorDescription: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; a repeated key is read again and the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    // An explicit JSON null here throws the exception built by unexpectedNull,
                    // naming both the property and the key, instead of falling back to the
                    // default.
                    expiresIn = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("expiresIn", "expires_in", reader)
                    mask = mask and 0x0000_0008.inv()
                }

                4 -> {
                    refreshTokenExpiresIn = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("refreshTokenExpiresIn", "refresh_token_expires_in", reader)
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    refreshTokenIssuedAt = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("refreshTokenIssuedAt", "refresh_token_issued_at", reader)
                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    tokenType = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tokenType", "token_type", reader)
                    mask = mask and 0x0000_0040.inv()
                }

                7 -> {
                    refreshTokenStatus = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("refreshTokenStatus", "refresh_token_status", reader)
                    mask = mask and 0x0000_0080.inv()
                }

                8 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }

                9 -> {
                    errorCode = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0200.inv()
                }

                10 -> {
                    errorDescription = nonNullStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("errorDescription", "error_description", reader)
                    mask = mask and 0x0000_0400.inv()
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xFFFF_F800 is -1 with the low eleven bits cleared, meaning every key was present; the
        // !! calls then hold because each bit is cleared only after a non-null value is stored.
        return if (mask == 0xFFFF_F800.toInt()) {
            TokenEntity(
                token = token,
                access_token = accessToken,
                refreshToken = refreshToken,
                expiresIn = expiresIn,
                refreshTokenExpiresIn = refreshTokenExpiresIn,
                refreshTokenIssuedAt = refreshTokenIssuedAt,
                tokenType = tokenType!!,
                refreshTokenStatus = refreshTokenStatus!!,
                error = error,
                errorCode = errorCode,
                errorDescription = errorDescription!!,
            )
        } else {
            // The parameter types must match the synthetic constructor Kotlin emits for default
            // arguments: the eleven properties in declaration order, one Int mask, and the marker
            // type.
            val localConstructor = constructorRef ?: TokenEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Example: a body with only "access_token" and "refresh_token" leaves mask 0xFFFFFFF9,
            // so the other nine properties take their defaults, and tokenType becomes "Bearer";
            // the trailing null fills the marker slot.
            localConstructor.newInstance(
                token,
                accessToken,
                refreshToken,
                expiresIn,
                refreshTokenExpiresIn,
                refreshTokenIssuedAt,
                tokenType,
                refreshTokenStatus,
                error,
                errorCode,
                errorDescription,
                mask,
                null,
            )
        }
    }

    /**
     * A null value is rejected with NullPointerException; nullable properties are passed to
     * stringAdapter even when null.
     */
    override fun toJson(writer: JsonWriter, value_: TokenEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token_expires_in")
        longAdapter.toJson(writer, value_.refreshTokenExpiresIn)
        writer.name("refresh_token_issued_at")
        longAdapter.toJson(writer, value_.refreshTokenIssuedAt)
        writer.name("token_type")
        nonNullStringAdapter.toJson(writer, value_.tokenType)
        writer.name("refresh_token_status")
        nonNullStringAdapter.toJson(writer, value_.refreshTokenStatus)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_code")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("error_description")
        nonNullStringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }

    /**
     * 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11 for
     * "TokenEntity" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
            .append("TokenEntity")
            .append(')')
    }
}
