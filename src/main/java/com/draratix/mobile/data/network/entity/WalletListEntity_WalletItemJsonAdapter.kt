/*
 * Converts WalletItem objects to and from JSON objects with eight named keys, using Moshi.
 * fromJson matches each key against a fixed name table and reads its value with a shared String or
 * Boolean adapter. It records in a bit mask which defaulted properties it has seen, and the mask
 * then selects either the plain constructor or Kotlin's default-arguments constructor, which is
 * found by reflection and cached in a volatile field. toJson writes all eight keys back in a fixed
 * order.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.draratix.mobile.data.network.entity.WalletListEntity.WalletItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletListEntity_WalletItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletItem>() {

    /**
     * Order matters: selectName returns the index of the matched name in this list, and fromJson's
     * branches 0 to 7 depend on these positions, so adding or reordering a name means changing
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "walletItemID",
        "maskedWalletItemAccountNumber",
        "nickName",
        "paymentCategoryType",
        "paymentMethodType",
        "bankName",
        "expirationDate",
        "isDefault"
    )

    private val itemIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "itemId"
    )

    /**
     * Reused for every String property except itemId, since all six share the same type and carry
     * no qualifiers.
     */
    private val maskedAccountNumberAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "maskedAccountNumber"
    )

    private val isDefaultAdapter: JsonAdapter<Boolean> = moshi.adapter(
        java.lang.Boolean.TYPE,
        emptySet(),
        "isDefault"
    )

    /**
     * Set on the first reflective lookup and reused afterwards; volatile so a constructor stored
     * by one thread is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<WalletItem>? = null

    override fun fromJson(reader: JsonReader): WalletItem {
        var maskedAccountNumber: String? = null
        // itemId has no mask bit, so it may be absent or null and is then passed on as null.
        var itemId: String? = null
        var nickname: String? = null
        var paymentCategoryType: String? = null
        var paymentMethodType: String? = null
        var bankName: String? = null
        var expirationDate: String? = null
        // Starts as false rather than null; if the key is absent, its bit stays set, so the
        // reflective path runs and the constructor's own default replaces this placeholder.
        var isDefault: Boolean? = false
        // Each read property that has a default clears its bit; -255 means all of them were present.
        var mask = -1

        reader.beginObject()
        // Keys may come in any order; a repeated key overwrites the earlier value and clears the
        // same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> itemId = itemIdAdapter.fromJson(reader)
                1 -> {
                    // A JSON null here throws a JsonDataException naming the property, the JSON
                    // key and the reader path, rather than storing null.
                    maskedAccountNumber = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maskedAccountNumber",
                            "maskedWalletItemAccountNumber",
                            reader
                        )
                    // Bits 1 to 7 stand for the seven defaulted parameters in constructor order;
                    // bit 0 is itemId's and is never cleared, so -255 is -1 with exactly bits 1 to
                    // 7 cleared.
                    mask = mask and 2.inv()
                }
                2 -> {
                    nickname = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nickname",
                            "nickName",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    paymentCategoryType = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentCategoryType",
                            "paymentCategoryType",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    paymentMethodType = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentMethodType",
                            "paymentMethodType",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    bankName = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bankName",
                            "bankName",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    expirationDate = maskedAccountNumberAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "expirationDate",
                            "expirationDate",
                            reader
                        )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isDefault = isDefaultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isDefault",
                            "isDefault",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // Example: if bankName is absent, bit 0x20 stays set, so the mask ends as -255 or 0x20 =
        // -223 and the reflective branch runs.
        return if (mask == -255) {
            // These casts cannot fail: reaching this branch means each key was read, and every
            // read rejects null.
            WalletItem(
                itemId = itemId,
                maskedAccountNumber = maskedAccountNumber as String,
                nickname = nickname as String,
                paymentCategoryType = paymentCategoryType as String,
                paymentMethodType = paymentMethodType as String,
                bankName = bankName as String,
                expirationDate = expirationDate as String,
                isDefault = isDefault!!
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults from the mask.
            val ctor = constructorCache ?: WalletItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // The constructor uses its own default for each parameter whose bit is still set in
            // the mask and ignores the null or false passed for it; the trailing null fills the
            // DefaultConstructorMarker slot.
            ctor.newInstance(
                itemId,
                maskedAccountNumber,
                nickname,
                paymentCategoryType,
                paymentMethodType,
                bankName,
                expirationDate,
                isDefault,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WalletItem?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written under the same names listed in options, so fromJson reads them back
        // into the same branches.
        writer.beginObject()
        writer.name("walletItemID")
        itemIdAdapter.toJson(writer, value_.itemId)
        writer.name("maskedWalletItemAccountNumber")
        maskedAccountNumberAdapter.toJson(writer, value_.maskedAccountNumber)
        writer.name("nickName")
        maskedAccountNumberAdapter.toJson(writer, value_.nickname)
        writer.name("paymentCategoryType")
        maskedAccountNumberAdapter.toJson(writer, value_.paymentCategoryType)
        writer.name("paymentMethodType")
        maskedAccountNumberAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("bankName")
        maskedAccountNumberAdapter.toJson(writer, value_.bankName)
        writer.name("expirationDate")
        maskedAccountNumberAdapter.toJson(writer, value_.expirationDate)
        writer.name("isDefault")
        isDefaultAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }

    override fun toString(): String {
        return LongHasher.text(49, "GeneratedJsonAdapter(WalletListEntity.WalletItem)")
    }
}
