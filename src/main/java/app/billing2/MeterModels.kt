package app.billing2

import com.draratix.mobile.data.network.entity.OutageStatusEntity
import java.time.ZonedDateTime

/** The result of a meter ping: whether the meter answered, its voltage check and reads. */
data class MeterInfo(
    val isPingResult: Boolean,
    val isVoltageResult: Boolean,
    val isPreCheckSuccess: Boolean,
    val voltageReads: String?
)

/** One account a guest outage lookup matched, with its outage status. */
data class AccountListEntry(
    val accountNumber: String,
    val maskedAccountNumber: String?,
    val auid: String?,
    val address: String?,
    val maskedAddress: String?,
    val premiseId: String?,
    val contactNumber: String?,
    val status: String?,
    val outageReported: String?,
    val estimatedRestorationTime: ZonedDateTime?,
    val isGasOnly: Boolean,
    val isCutForNoPay: Boolean,
    val isFinaled: Boolean,
    val isSmartMeter: Boolean,
    val isPasswordProtected: Boolean,
    /** The company serving the account, as the account picker groups its texts; the lookup reply names none (one company). */
    val companyName: String? = null
)

object AccountListMapper {
    /** A null reply gives no entries; records without an account number are left out. */
    fun map(entities: List<OutageStatusEntity>?): List<AccountListEntry> = entities.orEmpty().mapNotNull { e ->
        val number = e.accountNumber ?: return@mapNotNull null
        AccountListEntry(number, e.maskedAccountNumber, e.auid, e.address, e.maskedAddress, e.premiseId,
            e.homeContactNumber, e.status, e.outageMessage, e.estimatedRestorationTime, e.isGasOnly,
            e.isCutForNoPay, e.isAccountFinaled, e.isSmartMeterStatus, e.isPasswordProtected)
    }
}

/** A guest's outage report: the outage type, a call-back phone and the account it is for. */
data class ReportOutageRequest(
    val phone: String,
    val outageType: Any,
    val auid: String?,
    val extension: String?,
    val premiseId: String?,
    val accountNumber: String?,
    val notes: String?
)
