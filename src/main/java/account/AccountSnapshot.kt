package account

import com.draratix.mobile.service.entity.CompareBillEntity
import java.io.Serializable
import java.util.Date

/** A bill comparison of one fuel as the usage tab shows it: the latest bill and the bill it is compared with. */
class AccountSnapshot(entity: CompareBillEntity) : Serializable {
    @JvmField val difference: Double = entity.difference
    @JvmField val currentUsage: Double = entity.currentBill?.usage ?: 0.0
    @JvmField val currentCharges: Double = entity.currentBill?.charges ?: 0.0
    @JvmField val currentEnd: Date? = entity.currentBill?.endDate
    @JvmField val comparedUsage: Double = entity.comparedBill?.usage ?: 0.0
    @JvmField val comparedCharges: Double = entity.comparedBill?.charges ?: 0.0
    @JvmField val comparedEnd: Date? = entity.comparedBill?.endDate
}
