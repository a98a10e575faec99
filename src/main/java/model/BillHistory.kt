package model

import android.os.Parcel
import android.os.Parcelable

/**
 * The billing and payment history of an account, split as the history service's caller sorts it:
 * upcoming items (oldest first), past items (newest first) and the past items of the last six
 * months.
 */
class BillHistory() : Parcelable {
    @JvmField var upcomingItems: List<BillHistoryItem>? = null
    @JvmField var pastItems: List<BillHistoryItem>? = null
    @JvmField var recentPastItems: List<BillHistoryItem>? = null

    constructor(parcel: Parcel) : this() {
        upcomingItems = parcel.createTypedArrayList(BillHistoryItem.CREATOR)
        pastItems = parcel.createTypedArrayList(BillHistoryItem.CREATOR)
        recentPastItems = parcel.createTypedArrayList(BillHistoryItem.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(upcomingItems)
        parcel.writeTypedList(pastItems)
        parcel.writeTypedList(recentPastItems)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillHistory> = object : Parcelable.Creator<BillHistory> {
            override fun createFromParcel(parcel: Parcel): BillHistory = BillHistory(parcel)
            override fun newArray(size: Int): Array<BillHistory?> = arrayOfNulls(size)
        }
    }
}
