package resources

import app.model.AccountState
import app.model.MeterPingResult
import app.model.ReportedOutage
import com.draratix.mobile.service.entity.OutageTrackerData
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity
import model.Account
import model.ContactInfo

/** The signed-in account's outage calls: status, meter ping, tracker and outage reports. */
interface SessionHolder {
    /** Pings the meter of [accountNumber]'s premise [deviceId]. */
    fun getOutageDetails(accountNumber: String, deviceId: String?, callback: Callback<MeterPingResult>?)

    /** Loads the outage status of [account]'s premises. */
    fun fetchOutages(account: Account, cached: Boolean, callback: Callback<List<AccountState?>>)

    /** The outage reported for [account] and [premiseId] within the last 8 hours, if any. */
    fun getReportedOutage(account: Account, premiseId: String?): ReportedOutage?

    fun checkServicePoint(accountNumber: String, deviceId: String?, servicePoint: String?, callback: Callback<OutageTrackerData>?)

    /** Pings a meter as a guest. */
    fun getPremiseInfo(accountId: String?, premiseId: String?, callback: Callback<MeterPingResult>?)

    fun submitOutageReport(account: Account, contactInfo: ContactInfo?, callback: Callback<ReportOutageTransactionEntity>?)

    /** Reports an outage as a guest. */
    fun submitOutageReportForAccount(accountNumber: String, premiseId: String?, contactInfo: ContactInfo?,
                                     callback: Callback<ReportOutageTransactionEntity>?)
}
