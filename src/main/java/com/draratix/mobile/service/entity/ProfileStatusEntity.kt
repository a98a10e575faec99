/*
 * Holds the claims read from a token's payload. The parser takes the second dot-separated segment,
 * decodes it as URL-safe Base64 into UTF-8 text and maps that JSON onto this class with Moshi.
 * Account details are not top-level claims: computed properties look them up by name in the status
 * list and cast the value, giving null when the item is absent or its value has another type.
 */
package com.draratix.mobile.service.entity

import android.util.Base64
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.nio.charset.Charset

@JsonClass(generateAdapter = true)
data class ProfileStatusEntity(
    @Json(name = "jti") val jwtId: String?,
    @Json(name = "iss") val issuer: String?,
    @Json(name = "aud") val audience: String?,
    @Json(name = "sub") val subject: String?,
    @Json(name = "nbf") val notValidBefore: Long,
    @Json(name = "exp") val expiration: Long,
    @Json(name = "iat") val issuedAt: Long,
    @Json(name = "application_name") val applicationName: String?,
    @Json(name = "developer_email") val developerEmail: String?,
    @Json(name = "client_id") val clientId: String?,
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "id") val customerId: String?,
    @Json(name = "opco") val opco: String?,
    @Json(name = "type") val profileType: String?,
    @Json(name = "user") val username: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "status") val statuses: List<ProfileStatusEntityItem> = emptyList(),
    @Json(name = "isMfaJustEnabled") val isMfaJustEnabled: Boolean?,
    @Json(name = "isMfaEnabled") val isMfaEnabled: Boolean?,
    @Json(name = "mfaSignupSelection") val mfaSignupSelection: String?,
    @Json(name = "profileEditActionTaken") val profileEditActionTaken: String?,
    @Json(name = "profileEditActionTakenData") val profileEditActionTakenData: String?,
    @Json(name = "destinationRadio") val destinationRadio: String?,
    @Json(name = "extension_type") val extensionType: String?
) {
    // The names the sign-in mapping reads: the status items, and the account claims carried as
    // status items.
    val items: List<ProfileStatusEntityItem> get() = statuses
    val customerType: String? get() = profileType
    /**
     * firstOrNull takes the first item with this name, so any later duplicates are ignored. Moshi
     * reads a JSON number into Any as a Double, so a numeric account number casts to null here.
     */
    val accountNumber: String? get() = statuses.firstOrNull { it.name == "accountNumber" }?.value as? String
    val displayName: String? get() = statuses.firstOrNull { it.name == "displayName" }?.value as? String
    // The new profile's status the registration's result reads ("Bypass": ready without the e-mail link).
    val profileStatus: String? get() = statuses.firstOrNull { it.name == "profileStatus" }?.value as? String
    /**
     * Only a JSON true or false yields a Boolean; a string such as "true" casts to null.
     */
    val isAutoPayEnabled: Boolean? get() = statuses.firstOrNull { it.name == "isAutoPayEnabled" }?.value as? Boolean
    val isEbillEnabled: Boolean? get() = statuses.firstOrNull { it.name == "isEbillEnabled" }?.value as? Boolean

    object JwtParser {
        fun parseToken(jwtToken: String?): ProfileStatusEntity? {
            // Only a null token returns null; failures while decoding or parsing are not caught
            // here and reach the caller.
            if (jwtToken == null) return null
            // Decode the URL-safe Base64 payload segment of the token
            val body = String(Base64.decode(jwtToken.split(".").getOrNull(1).orEmpty(), Base64.URL_SAFE), Charset.forName("UTF-8"))
            // A new Moshi instance is built on each call. nbf, exp and iat are non-null Longs
            // without defaults, so a payload lacking any of them fails to parse, while a missing
            // status list becomes empty.
            return Moshi.Builder().build().adapter(ProfileStatusEntity::class.java).fromJson(body)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ProfileStatusEntityItem(
        @Json(name = "name") val name: String = "",
        @Json(name = "value") val value: Any?,
        @Json(name = "dateTime") val dateTime: String?,
        @Json(name = "reason") val reason: String?
    ) {
        val text: String? get() = reason
    }
}
