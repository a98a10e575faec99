package model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * An account's budget billing: whether it is enrolled, the level monthly amount, how far the
 * account's real charges are from it, and the program's status code ("0317" enrolled; the
 * ineligible reasons "0316", "0308", "0309" past due, "0300" finaled, "0312" new account, "0310"
 * net metering). Passed to the budget billing screen as a parcel.
 */
class ScreenRequest() : Parcelable {
    @JvmField var enrolled: Boolean = false
    @JvmField var averageMonthlyBill: Double? = null
    /** The level monthly amount the account pays while enrolled. */
    @JvmField var budgetBill: Double? = null
    @JvmField var budgetBillDifference: Double? = null
    @JvmField var budgetBillBalance: Double? = null
    @JvmField var budgetBillPayoff: Double? = null
    @JvmField var programStatusCode: String? = null
    @JvmField var programCode: String? = null
    @JvmField var programStartDate: LocalDate? = null
    /** Whether the account may enroll. */
    @JvmField var available: Boolean = false

    constructor(parcel: Parcel) : this() {
        enrolled = parcel.readInt() != 0
        averageMonthlyBill = parcel.readValue(Double::class.java.classLoader) as Double?
        budgetBill = parcel.readValue(Double::class.java.classLoader) as Double?
        budgetBillDifference = parcel.readValue(Double::class.java.classLoader) as Double?
        budgetBillBalance = parcel.readValue(Double::class.java.classLoader) as Double?
        budgetBillPayoff = parcel.readValue(Double::class.java.classLoader) as Double?
        programStatusCode = parcel.readString()
        programCode = parcel.readString()
        programStartDate = parcel.readString()?.let { LocalDate.parse(it) }
        available = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enrolled) 1 else 0)
        parcel.writeValue(averageMonthlyBill)
        parcel.writeValue(budgetBill)
        parcel.writeValue(budgetBillDifference)
        parcel.writeValue(budgetBillBalance)
        parcel.writeValue(budgetBillPayoff)
        parcel.writeString(programStatusCode)
        parcel.writeString(programCode)
        parcel.writeString(programStartDate?.toString())
        parcel.writeInt(if (available) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenRequest> = object : Parcelable.Creator<ScreenRequest> {
            override fun createFromParcel(parcel: Parcel): ScreenRequest = ScreenRequest(parcel)
            override fun newArray(size: Int): Array<ScreenRequest?> = arrayOfNulls(size)
        }
    }
}
