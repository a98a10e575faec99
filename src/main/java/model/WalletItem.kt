package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment method as the provider's form returns it (the "new_wallet_item" result of
 * IFrameActivity): its [token] (the wallet item id), the masked number and the provider's codes.
 * [paymentCategory] 1 is a bank account and 2 a card; [issuerCode] 5 Amex, 6 Visa, 7 Discover,
 * 8 Mastercard, 10 a bank, 9 anything else; [accountType] 3 checking, 4 savings, 11 credit,
 * 12 debit; [productCode] 14 is a commercial card.
 */
class WalletItem() : Parcelable {
    @JvmField var token: String? = null
    @JvmField var maskedNumber: String? = null
    @JvmField var paymentCategory: Int = 0
    @JvmField var productCode: Int = 0
    @JvmField var issuerCode: Int = 0
    @JvmField var accountType: Int = 0
    @JvmField var isTemporary: Boolean = false
    @JvmField var profileDescription: String? = null
    @JvmField var isDefault: Boolean = false
    @JvmField var isEnabled: Boolean = true
    @JvmField var isPrimary: Boolean = false
    @JvmField var isHidden: Boolean = false
    /** A card past its expiration month, which can't pay. */
    @JvmField var isExpired: Boolean = false

    /** The method's name in lists: its description, else the masked number. */
    val label: String get() = profileDescription ?: "**** " + maskedNumber.orEmpty()

    /** The masked account number ("****1234"). */
    fun getAccountNumber(): String = maskedNumber.orEmpty()

    private constructor(parcel: Parcel) : this() {
        token = parcel.readString()
        maskedNumber = parcel.readString()
        paymentCategory = parcel.readInt()
        productCode = parcel.readInt()
        issuerCode = parcel.readInt()
        accountType = parcel.readInt()
        isTemporary = parcel.readInt() != 0
        profileDescription = parcel.readString()
        isDefault = parcel.readInt() != 0
        isEnabled = parcel.readInt() != 0
        isPrimary = parcel.readInt() != 0
        isHidden = parcel.readInt() != 0
        isExpired = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(maskedNumber)
        dest.writeInt(paymentCategory)
        dest.writeInt(productCode)
        dest.writeInt(issuerCode)
        dest.writeInt(accountType)
        dest.writeInt(if (isTemporary) 1 else 0)
        dest.writeString(profileDescription)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isPrimary) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
        dest.writeInt(if (isExpired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WalletItem> {
        override fun createFromParcel(parcel: Parcel): WalletItem = WalletItem(parcel)
        override fun newArray(size: Int): Array<WalletItem?> = arrayOfNulls(size)
    }
}
