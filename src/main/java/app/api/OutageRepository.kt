/*
 * Sends outage requests to the server and remembers, in shared preferences, when an outage was
 * last reported for each account and premise. Each network method enqueues one call on
 * NetworkManager.apiService and passes the caller's Callback to a ReplyRelay. Most also pass a
 * lambda that turns the reply into the type the callback expects. When either report submission
 * maps its reply, it runs reported, which stores the current time under reportedKey.
 * getReportedOutage reads that same key and clears the value once it is more than 8 hours old, so
 * it can return something only after a report reply has been handled.
 */
package app.api

import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import app.di.AppConfig
import app.model.AccountState
import app.model.MeterPingResult
import app.model.ReportedOutage
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.OutageStatusEntity
import com.draratix.mobile.service.entity.OutageTrackerData
import com.draratix.mobile.service.entity.ReportOutageEntity
import com.draratix.mobile.service.entity.ReportOutageTransactionEntity
import java.time.ZoneId
import java.util.Date
import model.Account
import model.ContactInfo
import resources.Callback
import resources.SessionHolder

/**
 * Holds no fields of its own; the only state it shares lives in the preferences, reached through
 * the companion object.
 */
class OutageRepository : SessionHolder {
    /**
     * Pings the meter for the given account number.
     */
    override fun getOutageDetails(
        accountNumber: String,
        deviceId: String?,
        callback: Callback<MeterPingResult>?
    ) {
        // A null deviceId is sent as an empty string. The result is stamped with the local time at
        // which the reply is mapped, not the time of the request.
        NetworkManager.apiService.getMeterPing(accountNumber, deviceId ?: "")
            .enqueue(ReplyRelay(callback) { MeterPingResult(System.currentTimeMillis(), it) })
    }

    /**
     * Fetches the outage status for the given account.
     */
    override fun fetchOutages(
        account: Account,
        cached: Boolean,
        callback: Callback<List<AccountState?>>
    ) {
        NetworkManager.moshi
        // The cached flag is passed through, while the second query argument is fixed at false.
        // accountState turns null entries into null, and mapNotNull drops them, so the list can be
        // shorter than the reply.
        NetworkManager.apiService
            .getOutages(account.accountNumber, false, cached)
            .enqueue(ReplyRelay(callback) { list -> list.mapNotNull(::accountState) })
    }

    /**
     * Returns the outage reported for the given account and premise ID within the last 8 hours, if any.
     */
    override fun getReportedOutage(account: Account, premiseId: String?): ReportedOutage? {
        val accountNumber = account.accountNumber
        // A null premiseId becomes an empty segment. Account "123" with no premise therefore uses
        // "123::reported", the same key that reported writes when it also gets a null premise.
        val key = reportedKey(accountNumber, premiseId ?: "")
        val reportedTime: Long = DraratixMobileApplication.preferences().sharedPreferences().getLong(key, 0)
        // 0 is both the default here and the value written on expiry, so any value below 1 means
        // no known report.
        if (reportedTime < 1) {
            return null
        }
        val now = System.currentTimeMillis()
        // Reset the saved time if the outage was reported more than 8 hours ago
        if (now - reportedTime > 8 * DateUtils.HOUR_IN_MILLIS) {
            // Writing 0 clears the old stamp, so later calls stop at the first check. A report
            // stored at 09:00 is returned up to exactly 17:00, because the test is strictly
            // greater, and dropped after that.
            saveTimestamp(0, key)
            return null
        }
        return ReportedOutage(accountNumber, premiseId, Date(reportedTime))
    }

    /**
     * Requests the outage tracker for the given account, device and service point.
     */
    override fun checkServicePoint(
        accountNumber: String,
        deviceId: String?,
        servicePoint: String?,
        callback: Callback<OutageTrackerData>?
    ) {
        // filterValues removes the null entries before the body is built, so a missing device or
        // service point is left out rather than sent as null.
        val params: Map<String, String?> = mapOf(
            "accountID" to accountNumber, "deviceID" to deviceId,
            "servicePointID" to servicePoint
        )
        NetworkManager.apiService
            .getTrackerByAccountId(accountNumber, ReplyRelay.body(params.filterValues { it != null }) as Map<String, String>)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * Pings the meter for the given account number and premise ID using the anonymous account.
     */
    override fun getPremiseInfo(accountId: String?, premiseId: String?, callback: Callback<MeterPingResult>?) {
        // The anonymous path is chosen by the flavor code, not by an account. Null account or
        // premise IDs are left out of the body.
        val params: Map<String, String?> = mapOf(
            "accountNumber" to accountId, "premiseId" to premiseId
        )
        NetworkManager.apiService
            .pingMeterViaAnon(AppConfig.flavor.code, ReplyRelay.body(params.filterValues { it != null }) as Map<String, String>)
            .enqueue(ReplyRelay(callback) { MeterPingResult(System.currentTimeMillis(), it) })
    }

    /**
     * Submits an outage report for the given customer.
     */
    override fun submitOutageReport(
        account: Account,
        contactInfo: ContactInfo?,
        callback: Callback<ReportOutageTransactionEntity>?
    ) {
        // When no contact info is given, the body falls back to an empty ReportOutageEntity, so a
        // body is always sent.
        var body: ReportOutageEntity?
        if (contactInfo != null) {
            val phone: String? = PhoneNumberUtils.stripSeparators(contactInfo.phoneNumber)
            val issue: String = contactInfo.outageMode.toString()
            val auid: String? = contactInfo.auid
            val ext: String? = contactInfo.phoneExtension
            val premiseId: String? = contactInfo.premiseId
            val accountId: String? = contactInfo.accountNumber
            val message: String? = contactInfo.unusualMessage
            // The unusual flag is "Yes" only when a message is present; otherwise both fields are
            // null.
            val unusual: String? = if (message != null) "Yes" else null
            body = ReportOutageEntity(phone, issue, auid, ext, premiseId, accountId, unusual, message)
        } else {
            body = null
        }
        if (body == null) {
            body = ReportOutageEntity()
        }
        // The stored time is keyed by the Account's number but by the contact info's premise, so a
        // null contactInfo records the report under the empty premise.
        val accountId: String = account.accountNumber
        NetworkManager.apiService.reportOutage(accountId, body)
            .enqueue(ReplyRelay(callback) { reported(accountId, contactInfo?.premiseId, it) })
    }

    /**
     * Submits an outage report for an anonymous customer.
     */
    override fun submitOutageReportForAccount(
        accountNumber: String,
        premiseId: String?,
        contactInfo: ContactInfo?,
        callback: Callback<ReportOutageTransactionEntity>?
    ) {
        // Unlike submitOutageReport, the stored time is keyed by the accountNumber and premiseId
        // parameters. The values inside contactInfo go only into the body.
        var body: ReportOutageEntity?
        if (contactInfo != null) {
            val phone: String? = PhoneNumberUtils.stripSeparators(contactInfo.phoneNumber)
            val issue: String = contactInfo.outageMode.toString()
            val auid: String? = contactInfo.auid
            val ext: String? = contactInfo.phoneExtension
            val premise: String? = contactInfo.premiseId
            val accountNum: String? = contactInfo.accountNumber
            val message: String? = contactInfo.unusualMessage
            val unusual: String? = if (message != null) "Yes" else null
            body = ReportOutageEntity(phone, issue, auid, ext, premise, accountNum, unusual, message)
        } else {
            body = null
        }
        if (body == null) {
            body = ReportOutageEntity()
        }
        NetworkManager.apiService
            .reportOutageViaAnon(AppConfig.flavor.code, body)
            .enqueue(ReplyRelay(callback) { reported(accountNumber, premiseId, it) })
    }

    /**
     * Shared by both report paths and getReportedOutage, so they use the same key format and the
     * same storage.
     */
    companion object {
        /** A report's reply: the time is stored, so getReportedOutage knows of it for 8 hours. */
        private fun <T> reported(accountNumber: String, premiseId: String?, reply: T): T {
            // This runs inside the reply mapping, so the stored time is when the reply arrived.
            // The reply itself is passed on unchanged.
            saveTimestamp(System.currentTimeMillis(), reportedKey(accountNumber, premiseId ?: ""))
            return reply
        }

        /** One premise's outage status as the outage screens read it. */
        private fun accountState(entity: OutageStatusEntity?): AccountState? = entity?.let {
            // A null entity yields null, which fetchOutages filters out.
            AccountState().apply {
                accountNumber = it.accountNumber; maskedAccountNumber = it.maskedAccountNumber; contactHomeNumber = it.homeContactNumber
                auid = it.auid; isGasOnly = it.isGasOnly; maskedAddress = it.maskedAddress; premiseNumber = it.premiseId
                outageReported = it.outageMessage; status = it.status; isAccountFinaled = it.isAccountFinaled
                // The flag is inverted: notCutForNoPay is true when the entity is not cut for
                // non-payment.
                notCutForNoPay = !it.isCutForNoPay; isSmartMeterStatus = it.isSmartMeterStatus
                // The restoration time is moved into the device's default zone; a null time stays
                // null.
                estimatedRestorationTime = it.estimatedRestorationTime?.toInstant()?.atZone(ZoneId.systemDefault())
                // The comparison ignores case, so "Active" and "ACTIVE" both count. A null status
                // gives false.
                isActive = status.equals("active", true)
            }
        }

        fun reportedKey(accountId: String, premiseId: String): String {
            // For account "123" and premise "P9", the key is "123:P9:reported".
            return accountId + ":" + premiseId + ":reported"
        }

        fun saveTimestamp(value: Long, key: String?) {
            // apply updates the in-memory preferences at once and writes to disk later, so
            // getReportedOutage sees the new value straight away.
            val editor = DraratixMobileApplication.preferences().sharedPreferences().edit()
            editor.putLong(key, value)
            editor.apply()
        }
    }
}
