/*
 * Sends billing requests for an account through BillingApi.service and passes each reply to the
 * caller's callback through ReplyRelay, BudgetBillingHandler or BillingCallback. Most methods only
 * build a small payload map and enqueue the call. fetchBillingHistory hands off to getStatements
 * with no date bounds. downloadBill works differently: it checks for a local bill file, asks the
 * system DownloadManager whether the same bill is already pending or running, and otherwise
 * enqueues an authorized PDF download into public Downloads. It then returns a DownloadRequest
 * holding the download id and local path on the main thread.
 */
package app.api

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.billing.autopay.BillingHistoryCallback
import app.db.DispatchTask
import app.di.AppConfig
import app.files.ViewBinder
import app.model.DownloadRequest
import boolhash.BoolHash
import common.Result
import app.ui.budgetbill.BudgetBillCallback
import app.util.combine.DateFormats2
import com.draratix.mobile.DraratixMobileApplication
import model.BillHistory
import model.ScreenRequest
import resources.Callback
import resources.OfferService
import java.time.LocalDate

class BillingNetworkService : OfferService {

    override fun fetchBudgetBill(accountNumber: String, callback: BudgetBillCallback) {
        val bbApiCall = BillingApi.service.getBudgetBillingInfo(accountNumber)
        // A new BudgetBillingHandler is built for each reply and gets both the reply and the
        // error, so it decides between success and failure for the callback.
        bbApiCall.enqueue { reply, error -> BudgetBillingHandler(callback, 0).invoke(reply, error) }
    }

    override fun enrollBudgetBill(accountNumber: String, callback: Callback<Any?>) {
        // The callback is wrapped in ReplyRelay, which enqueue uses as the reply handler.
        BillingApi.service.createBudgetBilling(accountNumber).enqueue(ReplyRelay(callback))
    }

    override fun fetchBillingHistory(accountNumber: String, callback: BillingHistoryCallback) {
        // Passing null for both dates leaves start_date and end_date null in the statement
        // payload, so no date range is set from this side.
        getStatements(accountNumber, null, null, callback)
    }

    /**
     * Subscribes the user to e-mail bill notifications.
     *
     * @param accountNumber the account to use
     * @param callback to trigger on success or failure
     */
    override fun subscribeToEmailBills(
        accountNumber: String,
        emailAddress: String,
        callback: Callback<Any?>
    ) {
        // The address is the only entry in the map sent to enablePaperlessBilling, under the key
        // "email".
        val payload = mapOf(Pair("email", emailAddress))
        val apiCall = BillingApi.service.enablePaperlessBilling(accountNumber, payload)
        apiCall.enqueue(ReplyRelay(callback))
    }

    /**
     * If the bill file already exists, or no DownloadManager is available, nothing is enqueued and
     * the callback still gets downloadId -1 with the local file path.
     */
    @SuppressLint("RestrictedApi")
    override fun downloadBill(accountNumber: String, billDate: String?, callback: Callback<DownloadRequest?>) {
        //id of the enqueued download, -1 if nothing was enqueued
        var downloadId = -1L
        //check if we have the bill information already downloaded
        val exists = ViewBinder.billFile(accountNumber, billDate)
        //if not, download
        if (!exists.exists()) {

            //initialize a DownloadManager
            val dm: DownloadManager?

            //urlPart of PDF bill information
            val urlPart =
                "auth/accounts/" + accountNumber + "/billing/" + billDate + "/pdf?raw=true"

            val appContext = DraratixMobileApplication.ApplicationAccessors.getInstance()
            // The token is read before the request is built because it goes into the Bearer header
            // below.
            val accessToken = appContext.userManager.getToken()
            // This title is set on the new request and is also matched against running downloads,
            // so both uses must stay the same.
            val downloadTitle = "${AppConfig.flavor.displayName} Bill"
            // The cast allows null, and both DownloadManager blocks below skip when it is null.
            dm = DraratixMobileApplication.ApplicationAccessors.getInstance().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

            if (dm != null) { // avoid retriggering a download of this bill that is still pending or running

                val query = DownloadManager.Query()

                // Or-ing the two status flags makes the query return downloads in either state.
                query.setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING)

                // use closes the cursor even when a match returns from inside the loop.
                dm.query(query).use { c ->

                    val nameIndex = c.getColumnIndex(DownloadManager.COLUMN_TITLE)
                    val uriIndex = c.getColumnIndex(DownloadManager.COLUMN_URI)
                    // This must be built exactly like the request URI below, or a duplicate would
                    // not match. A base URL ending in "/" is trimmed, so exactly one slash joins
                    // it to urlPart.
                    val billUri = "${DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.baseUrl.value.trimEnd('/')}/${urlPart}"

                    // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop
                    // does not run.
                    c.moveToFirst()

                    while (!c.isAfterLast) {

                        // The match is on title and download URI, and the URI carries the account
                        // and date, so only a pending or running download of this same bill counts.
                        if(downloadTitle == c.getString(nameIndex) && billUri == c.getString(uriIndex))
                        {
                            val request = DownloadRequest(
                                -2,
                                ViewBinder.billFile(accountNumber, billDate).absolutePath
                            )
                            val result = Result(request, null)
                            // A match posts the existing file path to the main thread and returns,
                            // so a second download of the same bill is never enqueued.
                            Handler(Looper.getMainLooper()).post(DispatchTask(callback, 2, result))
                            return
                        } else {
                            c.moveToNext()
                        }
                    }
                }
            }

            //Make sure a DownloadManager exists
            if (dm != null) {
                //build the download URI
                val uri = Uri.parse("${DraratixMobileApplication.ApplicationAccessors.getInstance().networkManager.baseUrl.value.trimEnd('/')}/${urlPart}")
                val downloadReq = DownloadManager.Request(uri)
                // DownloadManager makes the HTTP request itself, so the token has to travel as a
                // request header.
                downloadReq.addRequestHeader("Authorization", "Bearer $accessToken")
                downloadReq.setTitle(downloadTitle)
                downloadReq.setDescription("Downloading your ${AppConfig.flavor} bill from $billDate")
                downloadReq.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                downloadReq.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ViewBinder.billFileName(accountNumber, billDate))
                downloadReq.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                // The bill stays out of the Downloads UI, and the notification still appears once
                // the download completes.
                downloadReq.setVisibleInDownloadsUi(false)
                // The id returned by enqueue replaces -1 and is passed back in the
                // DownloadRequest.
                downloadId = dm.enqueue(downloadReq)
            }
        }

        //pass back the object via the callback
        val request = DownloadRequest(downloadId, ViewBinder.billFile(accountNumber, billDate).absolutePath)
        val result = Result<DownloadRequest?>(request, null)
        // The result goes to BoolHash.deliver together with a Handler on the main looper.
        BoolHash.deliver(callback, result, Handler(Looper.getMainLooper()))
    }

    override fun unsubscribeFromEmailBills(accountNumber: String, callback: Callback<Any?>) {
        val apiCall = BillingApi.service.disablePaperlessBilling(accountNumber)
        apiCall.enqueue(ReplyRelay(callback))
    }

    override fun submitFeedback(
        accountNumber: String,
        badAddress: String?,
        comment: String?,
        callback: Callback<Any?>
    ) {
        // Both values may be null, and they stay in the map as null entries.
        val payload = mapOf(
            Pair("reason", badAddress),
            Pair("comment", comment)
        )
        val apiCall = BillingApi.service.deleteBudgetBilling(accountNumber, payload)
        apiCall.enqueue(ReplyRelay(callback))
    }

    override fun fetchBudgetBillingInfo(accountNumber: String, callback: Callback<ScreenRequest?>) {
        val apiCall = BillingApi.service.getBudgetBillingInfo(accountNumber)
        apiCall.enqueue { reply, error -> BudgetBillingHandler(callback, 0).invoke(reply, error) }
    }

    override fun getStatements(accountNumber: String?, from: LocalDate?, to: LocalDate?, callback: Callback<BillHistory?>) {
        val statementType = "03"

        // Start and end dates may be null
        val formattedStartDate = from?.format(DateFormats2.isoDateFormat)
        // Each date is formatted with DateFormats2.isoDateFormat only when present; a missing date
        // stays null.
        val formattedEndDate = to?.format(DateFormats2.isoDateFormat)
        // Determine billerId to use
        // The account list carries no operating company of its own, so the app's company bills.
        val opcoId = AppConfig.flavor.billerId

        val args = Pair("statement_type", statementType)
        val start = Pair("start_date", formattedStartDate)
        val end = Pair("end_date", formattedEndDate)
        val id = Pair("biller_id", opcoId)

        val payload = mapOf(
            args,
            start,
            end,
            id
        )
        // A null account number becomes an empty string in the request.
        val apiCall = BillingApi.service.getBillingHistory(accountNumber ?: "", payload)
        @Suppress("UNCHECKED_CAST")
        apiCall.enqueue(BillingCallback(callback as Callback<Any?>, 0))
    }

    private suspend fun fetchBillingHistoryCoroutine() {
        val database = DraratixMobileApplication.ApplicationAccessors.getInstance().database
        database.getBillingHistoryDao().withTransaction()
    }

}
