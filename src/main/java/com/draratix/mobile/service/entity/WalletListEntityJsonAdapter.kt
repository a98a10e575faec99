/*
 * Converts the wallet list response with Moshi, decoding the WalletItems array through a list
 * adapter for the nested item type and the token through a non-null string adapter. A two-bit mask
 * tracks which keys arrived. It chooses between the plain constructor and the reflective defaults
 * constructor, which lets the data class fill in whatever was missing.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WalletListEntity>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(WalletListEntity)"
    }

    val options: JsonReader.Options =
        JsonReader.Options.of("WalletItems", "authSessionToken")

    val walletItemsAdapter: JsonAdapter<List<WalletListEntity.WalletItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                WalletListEntity.WalletItem::class.java
            ),
            emptySet(),
            "walletItems"
        )

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authSessionToken")


    @Volatile
    var constructorRef: Constructor<WalletListEntity>? = null

    override fun fromJson(reader: JsonReader): WalletListEntity {
        var walletItemsValue: List<WalletListEntity.WalletItem>? = null
        var authSessionTokenValue: String? = null
        // Bit 0 is WalletItems and bit 1 is authSessionToken; clearing both from -1 gives -4.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws rather than using the default, because
                    // neither property accepts null.
                    val value = walletItemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("walletItems", "WalletItems", reader)

                    walletItemsValue = value
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "authSessionToken",
                            "authSessionToken",
                            reader
                        )

                    authSessionTokenValue = value
                    mask0 = mask0 and 2.inv()
                }
            }

        }
        reader.endObject()

        // Both defaulted properties were read, so the primary constructor can be used directly
        return if (mask0 == -4) {
            // Here the mask proves both locals were assigned, so the non-null assertions hold.
            WalletListEntity(
                walletItems = walletItemsValue!!,
                authSessionToken = authSessionTokenValue!!
            )
        } else {
            // Example: input with only authSessionToken leaves mask0 at -2. Bit 0 stays set, so
            // the constructor replaces the null walletItems argument with a new empty ArrayList.
            val localConstructor = constructorRef
                ?: WalletListEntity::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            // Stored so later calls skip the reflective lookup; a concurrent store writes the same
            // constructor.
            constructorRef = localConstructor

            // The trailing null fills the marker parameter, which only keeps this constructor's
            // signature distinct from the primary one.
            localConstructor.newInstance(
                walletItemsValue, authSessionTokenValue,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletListEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("WalletItems")
        walletItemsAdapter.toJson(writer, value.walletItems)
        writer.name("authSessionToken")
        stringAdapter.toJson(writer, value.authSessionToken)
        writer.endObject()
    }
}
