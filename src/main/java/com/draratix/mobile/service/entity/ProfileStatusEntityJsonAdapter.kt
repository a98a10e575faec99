/*
 * Converts between JSON objects and ProfileStatusEntity with Moshi, reading the claim-style keys
 * such as "jti", "iss", "nbf", "exp" and "iat" alongside profile, MFA and status fields. fromJson
 * walks the object once, collects each known key into a local, and skips any key it does not
 * recognise. It then picks a construction path. If "status" was read, it calls the primary
 * constructor. Otherwise it calls a reflected defaults constructor, passing a bit mask. The
 * reflected constructor is looked up once and cached in constructorRef. toJson writes every
 * property back under the same key names, in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileStatusEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileStatusEntity>() {

    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson depend on this exact order; inserting or reordering a name shifts every
     * later branch.
     */
    private val options =
        JsonReader.Options.of(
            "jti", "iss", "aud", "sub", "nbf", "exp", "iat", "application_name", "developer_email", "client_id", "access_token", "id", "opco", "type", "user", "email", "status", "isMfaJustEnabled", "isMfaEnabled", "mfaSignupSelection", "profileEditActionTaken", "profileEditActionTakenData", "destinationRadio", "extension_type"
        )

    /**
     * One String adapter is shared by every String property in both directions, including those
     * whose JSON key differs from the property name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "jwtId")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "notValidBefore")

    private val statusesAdapter =
        moshi.adapter<List<ProfileStatusEntity.ProfileStatusEntityItem>>(
            Types.newParameterizedType(List::class.java, 
                ProfileStatusEntity.ProfileStatusEntityItem::class.java
            ), emptySet(), "statuses"
        )

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so the MFA flags stay nullable
     * rather than being forced to a primitive.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isMfaJustEnabled")

    /**
     * This holds the Kotlin defaults constructor, whose parameters are the 24 properties, an Int
     * mask and a marker. It stays null until fromJson first needs it and is then reused.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileStatusEntity>? = null

    override fun fromJson(reader: JsonReader): ProfileStatusEntity? {
        reader.beginObject()
        // Each bit stands for one constructor parameter, and a set bit makes the defaults
        // constructor use that parameter's default. Starting at -1 sets every bit, and only the
        // "status" branch clears one.
        var mask = -1
        var jwtId: String? = null
        var issuer: String? = null
        var audience: String? = null
        var subject: String? = null
        var notValidBefore: Long? = null
        var expiration: Long? = null
        var issuedAt: Long? = null
        var applicationName: String? = null
        var developerEmail: String? = null
        var clientId: String? = null
        var accessToken: String? = null
        var customerId: String? = null
        var opco: String? = null
        var profileType: String? = null
        var user: String? = null
        var email: String? = null
        var statuses: List<ProfileStatusEntity.ProfileStatusEntityItem>? = null
        var isMfaJustEnabled: Boolean? = null
        var isMfaEnabled: Boolean? = null
        var mfaSignupSelection: String? = null
        var profileEditActionTaken: String? = null
        var profileEditActionTakenData: String? = null
        var destinationRadio: String? = null
        var extension_type: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. That branch skips both the name and
            // its value so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> jwtId = stringAdapter.fromJson(reader)
                1 -> issuer = stringAdapter.fromJson(reader)
                2 -> audience = stringAdapter.fromJson(reader)
                3 -> subject = stringAdapter.fromJson(reader)
                4 -> {
                    notValidBefore = this.longAdapter.fromJson(reader)
                    // An explicit JSON null for "nbf", "exp" or "iat" is rejected at once with
                    // unexpectedNull. An absent key is instead caught after endObject by
                    // missingProperty.
                    if (notValidBefore == null) throw Util.unexpectedNull(
                        "notValidBefore",
                        "nbf",
                        reader
                    )
                }

                5 -> {
                    expiration = this.longAdapter.fromJson(reader)
                    if (expiration == null) throw Util.unexpectedNull("expiration", "exp", reader)
                }

                6 -> {
                    issuedAt = this.longAdapter.fromJson(reader)
                    if (issuedAt == null) throw Util.unexpectedNull("issuedAt", "iat", reader)
                }

                7 -> applicationName = stringAdapter.fromJson(reader)
                8 -> developerEmail = stringAdapter.fromJson(reader)
                9 -> clientId = stringAdapter.fromJson(reader)
                10 -> accessToken = stringAdapter.fromJson(reader)
                11 -> customerId = stringAdapter.fromJson(reader)
                12 -> opco = stringAdapter.fromJson(reader)
                13 -> profileType = stringAdapter.fromJson(reader)
                14 -> user = stringAdapter.fromJson(reader)
                15 -> email = stringAdapter.fromJson(reader)
                16 -> {
                    statuses = this.statusesAdapter.fromJson(reader)
                    if (statuses == null) throw Util.unexpectedNull("statuses", "status", reader)
                    // -65537 is -1 with bit 16 cleared, and statuses is parameter index 16 (jwtId
                    // at 0 through email at 15). Reading a non-null "status" array therefore marks
                    // that parameter as supplied.
                    mask = -65537
                }

                17 -> isMfaJustEnabled = this.booleanAdapter.fromJson(reader)
                18 -> isMfaEnabled = this.booleanAdapter.fromJson(reader)
                19 -> mfaSignupSelection = stringAdapter.fromJson(reader)
                20 -> profileEditActionTaken = stringAdapter.fromJson(reader)
                21 -> profileEditActionTakenData = stringAdapter.fromJson(reader)
                22 -> destinationRadio = stringAdapter.fromJson(reader)
                23 -> extension_type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This branch is taken only when "status" was present. The cast on statuses holds because
        // a null from that branch already threw.
        return if (mask == -65537) {
            // "nbf", "exp" and "iat" are checked in that order, so with both "nbf" and "iat"
            // absent, the error names only notValidBefore. The same three checks are repeated in
            // the defaults branch.
            if (notValidBefore == null) throw Util.missingProperty("notValidBefore", "nbf", reader)
            else if (expiration == null) throw Util.missingProperty("expiration", "exp", reader)
            else if (issuedAt == null) throw Util.missingProperty("issuedAt", "iat", reader)
            ProfileStatusEntity(
                jwtId,
                issuer,
                audience,
                subject,
                notValidBefore,
                expiration,
                issuedAt,
                applicationName,
                developerEmail,
                clientId,
                accessToken,
                customerId,
                opco,
                profileType,
                user,
                email,
                statuses as List<ProfileStatusEntity.ProfileStatusEntityItem>,
                isMfaJustEnabled,
                isMfaEnabled,
                mfaSignupSelection,
                profileEditActionTaken,
                profileEditActionTakenData,
                destinationRadio,
                extension_type
            )
        } else {
            // Absent properties are left to the defaults constructor, selected by the mask
            val constructorRef = constructorRef.let {
                // The parameter types must match the defaults constructor exactly, including the
                // primitive longs for the three timestamps, then an Int for the mask and the
                // marker type last. A mismatch makes getDeclaredConstructor throw.
                this.constructorRef = this.constructorRef ?: ProfileStatusEntity::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef!!
            }
            if (notValidBefore == null) throw Util.missingProperty("notValidBefore", "nbf", reader)
            else if (expiration == null) throw Util.missingProperty("expiration", "exp", reader)
            else if (issuedAt == null) throw Util.missingProperty("issuedAt", "iat", reader)
            // The arguments go in declaration order, followed by the mask and a null for the
            // marker parameter.
            constructorRef.newInstance(
                jwtId,
                issuer,
                audience,
                subject,
                notValidBefore,
                expiration,
                issuedAt,
                applicationName,
                developerEmail,
                clientId,
                accessToken,
                customerId,
                opco,
                profileType,
                user,
                email,
                statuses,
                isMfaJustEnabled,
                isMfaEnabled,
                mfaSignupSelection,
                profileEditActionTaken,
                profileEditActionTakenData,
                destinationRadio,
                extension_type,
                mask,
                null
            )
        }
    }

    /**
     * A null entity is refused because this adapter is not null-safe, so callers needing nulls
     * must wrap it with nullSafe(). Each property is written even when its value is null, and the
     * adapter for that value decides how to write the null.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileStatusEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jti")
        this.stringAdapter.toJson(writer, value_.jwtId)
        writer.name("iss")
        this.stringAdapter.toJson(writer, value_.issuer)
        writer.name("aud")
        this.stringAdapter.toJson(writer, value_.audience)
        writer.name("sub")
        this.stringAdapter.toJson(writer, value_.subject)
        writer.name("nbf")
        this.longAdapter.toJson(writer, value_.notValidBefore)
        writer.name("exp")
        this.longAdapter.toJson(writer, value_.expiration)
        writer.name("iat")
        this.longAdapter.toJson(writer, value_.issuedAt)
        writer.name("application_name")
        this.stringAdapter.toJson(writer, value_.applicationName)
        writer.name("developer_email")
        this.stringAdapter.toJson(writer, value_.developerEmail)
        writer.name("client_id")
        this.stringAdapter.toJson(writer, value_.clientId)
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.customerId)
        writer.name("opco")
        this.stringAdapter.toJson(writer, value_.opco)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.profileType)
        writer.name("user")
        // The property username is written under "user", the same key that fromJson reads into the
        // fifteenth constructor argument.
        this.stringAdapter.toJson(writer, value_.username)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("status")
        this.statusesAdapter.toJson(writer, value_.statuses)
        writer.name("isMfaJustEnabled")
        this.booleanAdapter.toJson(writer, value_.isMfaJustEnabled)
        writer.name("isMfaEnabled")
        this.booleanAdapter.toJson(writer, value_.isMfaEnabled)
        writer.name("mfaSignupSelection")
        this.stringAdapter.toJson(writer, value_.mfaSignupSelection)
        writer.name("profileEditActionTaken")
        this.stringAdapter.toJson(writer, value_.profileEditActionTaken)
        writer.name("profileEditActionTakenData")
        this.stringAdapter.toJson(writer, value_.profileEditActionTakenData)
        writer.name("destinationRadio")
        this.stringAdapter.toJson(writer, value_.destinationRadio)
        writer.name("extension_type")
        this.stringAdapter.toJson(writer, value_.extensionType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(ProfileStatusEntity)") }
}
