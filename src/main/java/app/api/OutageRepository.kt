package app.api

import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import app.billing.autopay.ResponseListener
import app.callback.CallbackAdapter
import app.di.AppConfig
import app.flowlayout.FlowResponseHandler
import app.functions.OutageStatusLambda
import app.model.Account
import app.model.AccountState
import app.model.ContactInfo
import app.model.ReportedOutage
import app.outage.ActionDispatcher
import app.payment.ReportOutageCallback
import app.screens.ResponseCallback
import app.util.ResultCallback
import app.util.ServiceResponseHandler
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.ReportOutageEntity
import java.util.Date
import resources.Callback
import resources.SessionHolder

/**
 * Every request is enqueued, so each method returns before its callback runs. Reported-outage
 * times live in shared preferences under keys built by reportedKey.
 */
class OutageRepository : SessionHolder {
    /**
     * Pings the meter for the given account number.
     */
    override fun getOutageDetails(
        accountNumber: String,
        deviceId: String?,
        callback: ActionDispatcher?
    ) {
        // A null deviceId is sent as an empty string, so the meter ping always carries a device
        // value.
        NetworkManager.apiService.getMeterPing(accountNumber, deviceId ?: "")
            .enqueue(FlowResponseHandler(3, callback))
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
        NetworkManager.apiService
            .getOutageStatus(account.getAccountNumber(), false, cached)
            .enqueue(OutageStatusLambda(account, 3, callback))
    }

    /**
     * Returns the outage reported for the given account and premise ID within the last 8 hours, if any.
     */
    override fun getReportedOutage(account: Account, premiseId: String?): ReportedOutage? {
        val accountNumber = account.getAccountNumber()
        // A null premiseId becomes "" in the key, so null and empty premises share one stored
        // time; account "123" with no premise reads "123::reported".
        val key = reportedKey(accountNumber, premiseId ?: "")
        val reportedTime: Long = DraratixMobileApplication.preferences().sharedPreferences().getLong(key, 0)
        // getLong returns 0 when nothing is stored, and the reset below also writes 0, so both
        // cases mean no report.
        if (reportedTime < 1) {
            return null
        }
        val now = System.currentTimeMillis()
        // Reset the saved time if the outage was reported more than 8 hours ago
        if (now - reportedTime > 8 * DateUtils.HOUR_IN_MILLIS) {
            // Writing 0 clears the entry, so later reads return null at the check above without
            // doing the time comparison.
            saveTimestamp(0, key)
            return null
        }
        // The result keeps the caller's premiseId, which may be null, not the "" used in the key.
        return ReportedOutage(accountNumber, premiseId, Date(reportedTime))
    }

    /**
     * Requests the outage tracker for the given account, device and service point.
     */
    override fun checkServicePoint(
        accountNumber: String,
        deviceId: String?,
        servicePoint: String?,
        callback: CallbackAdapter?
    ) {
        val params: Map<String, String?> = mapOf(
            "accountID" to accountNumber, "deviceID" to deviceId,
            "servicePointID" to servicePoint
        )
        NetworkManager.apiService
            .getOutageTracker(accountNumber, params)
            .enqueue(ResultCallback(4, callback))
    }

    /**
     * Pings the meter for the given account number and premise ID using the anonymous account.
     */
    override fun getPremiseInfo(accountId: String?, premiseId: String?, callback: ActionDispatcher?) {
        // Either value may be null; the map keeps null entries as they are.
        val params: Map<String, String?> = mapOf(
            "accountNumber" to accountId, "premiseId" to premiseId
        )
        NetworkManager.apiService
            .pingAnonMeter(AppConfig.flavor.anonymousAccountId, params)
            .enqueue(ServiceResponseHandler(3, callback))
    }

    /**
     * Submits an outage report for the given customer.
     */
    override fun submitOutageReport(
        account: Account,
        contactInfo: ContactInfo?,
        callback: ResponseListener?
    ) {
        var body: ReportOutageEntity?
        if (contactInfo != null) {
            // stripSeparators drops formatting characters, e.g. "(555) 010-0199" becomes
            // "5550100199".
            val phone: String? = PhoneNumberUtils.stripSeparators(contactInfo.getPhone())
            val issue: String? = contactInfo.issue.toString()
            val auid: String? = contactInfo.getAuid()
            val ext: String? = contactInfo.getPhoneExtension()
            val premiseId: String? = contactInfo.getPremiseId()
            val accountId: String? = contactInfo.getAccountNumber()
            val message: String? = contactInfo.getUnusualMessage()
            // The "Yes" flag is set only when an unusual message exists; otherwise both fields are
            // null.
            val unusual: String? = if (message != null) "Yes" else null
            body = ReportOutageEntity(phone, issue, auid, ext, premiseId, accountId, unusual, message)
        } else {
            body = null
        }
        // body is null only when contactInfo is null; an empty entity is sent then, so the request
        // always has a body.
        if (body == null) {
            body = ReportOutageEntity()
        }
        // The request path uses the signed-in account's number, not the account number taken from
        // contactInfo.
        val accountId: String = account.getAccountNumber()
        NetworkManager.apiService.reportOutage(accountId, body)
            .enqueue(ReportOutageCallback(this, account, callback))
    }

    /**
     * Submits an outage report for an anonymous customer.
     */
    override fun submitOutageReportForAccount(
        accountNumber: String,
        premiseId: String?,
        contactInfo: ContactInfo?,
        callback: ResponseListener?
    ) {
        var body: ReportOutageEntity?
        if (contactInfo != null) {
            val phone: String? = PhoneNumberUtils.stripSeparators(contactInfo.getPhone())
            val issue: String? = contactInfo.issue.toString()
            val auid: String? = contactInfo.getAuid()
            val ext: String? = contactInfo.getPhoneExtension()
            val premise: String? = contactInfo.getPremiseId()
            val accountNum: String? = contactInfo.getAccountNumber()
            val message: String? = contactInfo.getUnusualMessage()
            val unusual: String? = if (message != null) "Yes" else null
            body = ReportOutageEntity(phone, issue, auid, ext, premise, accountNum, unusual, message)
        } else {
            body = null
        }
        if (body == null) {
            body = ReportOutageEntity()
        }
        // The report is posted under the flavor's anonymous account id; accountNumber and
        // premiseId reach only the callback.
        NetworkManager.apiService
            .reportAnonOutage(AppConfig.flavor.anonymousAccountId, body)
            .enqueue(ResponseCallback(this, accountNumber, premiseId, callback))
    }

    companion object {
        /**
         * Example: reportedKey("123", "456") returns "123:456:reported".
         */
        fun reportedKey(accountId: String, premiseId: String): String {
            return accountId + ":" + premiseId + ":reported"
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk in the background;
         * a value of 0 acts as a cleared timestamp.
         */
        fun saveTimestamp(value: Long, key: String?) {
            val editor = DraratixMobileApplication.preferences().sharedPreferences().edit()
            editor.putLong(key, value)
            editor.apply()
        }
    }
}
