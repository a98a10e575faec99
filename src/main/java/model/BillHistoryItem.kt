package model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * One row of the billing and payment history: an issued bill or a payment, with its amounts as the
 * history service reports them. Passed between screens as a parcel (payment details, editing a
 * scheduled payment).
 */
class BillHistoryItem() : Parcelable {
    lateinit var date: Date
    @JvmField var amountPaid: Float = 0.0f
    @JvmField var convenienceFee: Float = 0.0f
    @JvmField var totalAmount: Float = 0.0f
    @JvmField var totalAmountDue: Float = 0.0f
    @JvmField var kwhElectric: Float = 0.0f
    @JvmField var description: String? = null
    /** The service's status text: scheduled, processing, posted, canceled, ... */
    @JvmField var status: String? = null
    @JvmField var displayType: Int = 0
    /** The service's item type: "billing" for an issued bill, otherwise a payment. */
    @JvmField var type: String? = null
    @JvmField var maskedWalletItemAccountNumber: String? = null
    @JvmField var paymentId: String? = null
    @JvmField var encryptedPaymentId: String? = null
    @JvmField var walletId: String? = null
    @JvmField var walletItemId: String? = null
    @JvmField var documentId: String? = null
    @JvmField var allowDeletes: Boolean = true
    @JvmField var allowEdits: Boolean = false
    /** 0 other, 1 Amex, 2 Visa, 3 Discover, 4 Mastercard, 5 bank, 6 and 7 commercial Visa and Mastercard. */
    @JvmField var paymentMethodType: Int = 0
    /** 0 none, 1 a scheduled (automatic) payment, 2 a fuel fund payment. */
    @JvmField var channelCode: Int = 0

    /** The key the history lists are sorted by: the item's date. */
    val sortKey: Date
        get() = date

    /**
     * The kind of the item as a history type number: 5 for an issued bill; for a payment, its
     * status: 1 scheduled, 2 processing, 3 processed, 4 pending, 6 failed, 7 canceled, 8 posted,
     * 9 declined, 10 returned, 11 refund, 12 reinstated; 0 when unknown.
     */
    fun statusType(): Int {
        if ("billing".equals(type, ignoreCase = true)) return 5
        return when (status?.lowercase()) {
            "scheduled" -> 1
            "processing" -> 2
            "processed" -> 3
            "pending" -> 4
            "failed" -> 6
            "canceled", "cancelled" -> 7
            "posted", "paid", "completed" -> 8
            "declined" -> 9
            "returned" -> 10
            "refund" -> 11
            "reinstate", "reinstated" -> 12
            else -> 0
        }
    }

    constructor(parcel: Parcel) : this() {
        date = Date(parcel.readLong())
        amountPaid = parcel.readFloat()
        convenienceFee = parcel.readFloat()
        totalAmount = parcel.readFloat()
        totalAmountDue = parcel.readFloat()
        kwhElectric = parcel.readFloat()
        description = parcel.readString()
        status = parcel.readString()
        displayType = parcel.readInt()
        type = parcel.readString()
        maskedWalletItemAccountNumber = parcel.readString()
        paymentId = parcel.readString()
        encryptedPaymentId = parcel.readString()
        walletId = parcel.readString()
        walletItemId = parcel.readString()
        documentId = parcel.readString()
        allowDeletes = parcel.readInt() != 0
        allowEdits = parcel.readInt() != 0
        paymentMethodType = parcel.readInt()
        channelCode = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date.time)
        parcel.writeFloat(amountPaid)
        parcel.writeFloat(convenienceFee)
        parcel.writeFloat(totalAmount)
        parcel.writeFloat(totalAmountDue)
        parcel.writeFloat(kwhElectric)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeInt(displayType)
        parcel.writeString(type)
        parcel.writeString(maskedWalletItemAccountNumber)
        parcel.writeString(paymentId)
        parcel.writeString(encryptedPaymentId)
        parcel.writeString(walletId)
        parcel.writeString(walletItemId)
        parcel.writeString(documentId)
        parcel.writeInt(if (allowDeletes) 1 else 0)
        parcel.writeInt(if (allowEdits) 1 else 0)
        parcel.writeInt(paymentMethodType)
        parcel.writeInt(channelCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillHistoryItem> = object : Parcelable.Creator<BillHistoryItem> {
            override fun createFromParcel(parcel: Parcel): BillHistoryItem = BillHistoryItem(parcel)
            override fun newArray(size: Int): Array<BillHistoryItem?> = arrayOfNulls(size)
        }
    }
}
