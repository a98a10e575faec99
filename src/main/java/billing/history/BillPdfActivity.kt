/*
 * Gives bill-history screens a shared base for fetching and opening bill PDFs, refreshing the bill
 * and launching payment edit or detail screens, while subclasses supply the fetch and reload
 * logic. downloadPdf builds a key from historyItem and passes it to the subclass's fetchPdf. The
 * callback then opens a stored file, keeps the loading dialog up, or looks the download up in
 * DownloadManager. When a system download finishes, DownloadReceiver (registered in onResume,
 * removed in onPause) hands its id to openDownloadedPdf. From onCreate to onDestroy, a local
 * "payment-history-updated" broadcast triggers reloadBill.
 */
package billing.history

import billing.types.CustomerType
import billing.types.HistoryType
import billing.types.PaymentMethod
import billing.types.PaymentType
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.feature.AppUtils
import app.ui2.ListenableViewModel
import app.billing.navigation.Screen2
import app.dashboard.ui.AlertDialogFragment
import app.di.AppConfig
import app.feature.AnalyticsLogger
import app.feature.AppUtils as FeatureAppUtils
import app.feature.ErrorKeys
import app.feature.FeatureFlags
import app.feature.StoreLinks
import app.installation.LoadingDialog
import app.ui2.BaseActivity
import app.util.combine.DateFormats
import app.util.combine.DateFormats2
import billing.model.BillingHistoryModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.history.AccountActivityDetailsActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import common.Result
import kotlin.math.round
import model.BillHistoryItem
import app.model.DownloadRequest
import resources.Callback
import java.io.File
import java.util.UUID

/**
 * Subclasses provide the view model type and implement reloadBill, canDownloadPdf and fetchPdf.
 */
abstract class BillPdfActivity<VM : ListenableViewModel> : BaseActivity<VM>(), AlertDialogFragment.AlertDialogListener {
  /**
   * Created in onCreate; every later use dereferences it with !!, so these methods must not run
   * before onCreate.
   */
  var progressDialog: LoadingDialog? = null
  /**
   * Must be set before downloadPdf runs, which reads it with !!.
   */
  var historyItem: BillHistoryItem? = null
  /**
   * Set by onRequestPermissionsResult and read on the next onResume to show the permission dialog.
   */
  var permissionDenied = false
  var storeLinks: StoreLinks? = null

  private val lock = object {}

  override fun onCreate (savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    storeLinks = StoreLinks()
    progressDialog = LoadingDialog(this)

    // Unregistering first keeps at most one registration of refreshReceiver; the matching removal
    // happens in onDestroy.
    LocalBroadcastManager.getInstance(DraratixMobileApplication.getInstance()).unregisterReceiver(refreshReceiver)
    LocalBroadcastManager.getInstance(DraratixMobileApplication.getInstance()).registerReceiver(refreshReceiver,
            IntentFilter("payment-history-updated"))
  }

  override fun onPause() {
    super.onPause()
    progressDialog!!.dismiss()
    // Pairs with the registration in onResume, so download completions are only handled while the
    // activity is in the foreground.
    this.unregisterReceiver(downloadReceiver)
  }

  override fun onDestroy() {
    LocalBroadcastManager.getInstance(DraratixMobileApplication.getInstance()).unregisterReceiver(refreshReceiver)
    super.onDestroy()
  }

  override fun onRequestPermissionsResult (
          requestCode: Int,
          permissions: Array<String>,
          grantResults: IntArray
  ) {

    // For each permission, a rationale case is only logged. Otherwise a still-denied permission
    // below S_V2 sets the flag, and every other case starts downloadPdf. For example, on S_V2 or
    // later, a denied permission still leads to a download.
    for (per in permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, per)) {
        Log.e("denied", per)
      } else {
        if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED &&
          Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
          permissionDenied = true
        } else {
          downloadPdf()
          permissionDenied = false
        }
      }
    }
  }

  override fun onResume() {
    // The dialog reappears on every resume until a later permission result clears the flag.
    if (permissionDenied) {
      val title = getString(R.string.permission_title)
      val message = String.format(getString(R.string.permission_message),
        AppConfig.flavor)
      AlertDialogFragment.newTitledInstance(title, message).show(
        supportFragmentManager, "error_dialog")
    }

    // Exported so the system download service, which runs outside this app, can deliver
    // ACTION_DOWNLOAD_COMPLETE.
    ContextCompat.registerReceiver(this, downloadReceiver, IntentFilter(
      DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    super.onResume()
  }

  override fun showMessage (message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }

  private val refreshReceiver = RefreshReceiver()

  private inner class RefreshReceiver : BroadcastReceiver() {
    override fun onReceive (context: Context?, intent: Intent?) {
      reloadBill()
    }
  }

  abstract fun reloadBill()

  abstract fun canDownloadPdf (): Boolean

  fun editHistoryItem (item: BillHistoryItem?) {

    // With the flag on, the item becomes a BillingHistoryModel that is stored and then opened
    // through a deep link. With the flag off, the raw item goes to NewPaymentActivity as an extra.
    if (FeatureFlags.declarativePayments) {
      val dao = DraratixMobileApplication.getInstance().database.getBillingHistoryDao()

      var billingHistoryModel: BillingHistoryModel? = null

      // A null item produces no model, so the flag-on path then does nothing.
      if (item != null) {
        // Each call gets a fresh random itemId, and the date is converted to a LocalDate in
        // DateFormats2.opcoZone. Amounts are rounded to two decimals: 12.3456 becomes 1234.56,
        // then 1235.0, then 12.35. Null strings become empty.
        billingHistoryModel = BillingHistoryModel(
          itemId = UUID.randomUUID().toString(),
          date = item.date.toInstant().atZone(DateFormats2.opcoZone).toLocalDate(),
          amountPaid = round(item.amountPaid * 100) / 100.0,
          convenienceFee = round(item.convenienceFee * 100) / 100.0,
          totalAmount = round(item.totalAmount * 100) / 100.0,
          totalAmountDue = round(item.totalAmountDue * 100) / 100.0,
          description = item.description ?: "",
          status = item.status ?: "",
          type = item.type ?: "",
          itemType = when (item.statusType()) {
            // statusType codes 1 to 12 each map to one history type, and any other code becomes
            // UNKNOWN.
            1 -> HistoryType.HISTORY_TYPE_SCHEDULED
            2 -> HistoryType.HISTORY_TYPE_PROCESSING
            3 -> HistoryType.HISTORY_TYPE_PROCESSED
            4 -> HistoryType.HISTORY_TYPE_PENDING
            5 -> HistoryType.HISTORY_TYPE_BILL
            6 -> HistoryType.HISTORY_TYPE_FAILED
            7 -> HistoryType.HISTORY_TYPE_CANCELED
            8 -> HistoryType.HISTORY_TYPE_PAYMENT
            9 -> HistoryType.HISTORY_TYPE_DECLINED
            10 -> HistoryType.HISTORY_TYPE_RETURNED
            11 -> HistoryType.HISTORY_TYPE_REFUND
            12 -> HistoryType.HISTORY_TYPE_REINSTATE
            else -> HistoryType.HISTORY_TYPE_UNKNOWN
          },
          maskedAccountNumber = item.maskedWalletItemAccountNumber,
          paymentId = item.paymentId,
          encryptedPaymentId = item.encryptedPaymentId,
          walletId = item.walletId,
          walletItemId = item.walletItemId ?: "",
          documentId = item.documentId,
          isAllowDelete = item.allowDeletes,
          isAllowEdit = item.allowEdits,
          paymentMethodType = when (item.paymentMethodType) {
            // Codes 6 and 7 give the same brands as 2 and 4, but feeChannel below marks them
            // BUSINESS. So code 6 gives VISA with BUSINESS, while code 2 gives VISA with CONSUMER.
            1 -> PaymentMethod.PAYMENT_METHOD_AMEX
            2 -> PaymentMethod.PAYMENT_METHOD_VISA
            3 -> PaymentMethod.PAYMENT_METHOD_DISCOVER
            4 -> PaymentMethod.PAYMENT_METHOD_MASTERCARD
            5 -> PaymentMethod.PAYMENT_METHOD_ACH
            6 -> PaymentMethod.PAYMENT_METHOD_VISA
            7 -> PaymentMethod.PAYMENT_METHOD_MASTERCARD
            else -> PaymentMethod.PAYMENT_METHOD_OTHER
          },
          feeChannel = when (item.paymentMethodType) {
            6 -> CustomerType.BUSINESS
            7 -> CustomerType.BUSINESS
            else -> CustomerType.CONSUMER
          },
          paymentType = when (item.channelCode) {
            // Only channel codes 1 and 2 name a payment type; all others give NONE.
            1 -> PaymentType.PAYMENT_TYPE_AUTOPAY
            2 -> PaymentType.PAYMENT_TYPE_FUELFUND
            else -> PaymentType.PAYMENT_TYPE_NONE
          },
        )
      }

      if (billingHistoryModel != null) {
        // The task runs on its own thread, and startActivity follows without waiting, so
        // BillingActivity can open before the task finishes.
        Thread(DownloadTask(dao, DEFAULT_INT, billingHistoryModel)).start()

        // The resulting URI has the form "<deepLinkBaseUrl>/Payment?editItemId=<uuid>", which
        // points the payment screen at the model just created.
        val screen = Screen2.Payment::class.java.getSimpleName()
        val deepLinkScheme = DraratixMobileApplication.deepLinkBaseUrl
        val editItemMessage = "?editItemId=" + billingHistoryModel.itemId

        val intent = Intent(
          Intent.ACTION_VIEW, "$deepLinkScheme/$screen$editItemMessage".toUri(),
          this@BillPdfActivity, BillingActivity::class.java
        )
        startActivity(intent)
      }
    } else {
      val intent = Intent(this, NewPaymentActivity::class.java).apply {
        putExtra("argBillingHistoryItem", item)
      }
      startActivityForResult(intent, 193)
    }
  }

  fun downloadPdf () {
    // The dialog is dismissed by the stored-file branch, by DownloadReceiver, or in onPause.
    progressDialog!!.show()

    // In the first branch the key is documentId, or empty when that is null; otherwise it is
    // historyItem.date formatted by DateFormats.
    val timestamp = when {
      FeatureAppUtils.isAceDplPepco() -> historyItem!!.documentId ?: ""
      else -> DateFormats.getDateFormat().format(historyItem!!.date)
    }

    fetchPdf(timestamp, object : FetchCallback {
      override fun onResult (result: Result<DownloadRequest?>) {
        // -1: the PDF is already stored locally
        if (result.data!!.downloadId == -1L) {
          progressDialog!!.dismiss()
          val downloadRequest = result.data!!
          val file = File(downloadRequest.filePath)
          // If the stored file is missing, the dialog is already gone and no viewer or error is
          // shown.
          if (file.exists()) {
            openPdf(file)
          }
          return

        // -2: the download is still running
        } else if (result.data!!.downloadId == -2L) {
          // The dialog stays up until DownloadReceiver handles the completion broadcast.
          progressDialog!!.show()
        } else {
          val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
          val downloadRequest = result.data!!
          // Any other value is a DownloadManager id. It is queried once, and the PDF opens only if
          // that download has already succeeded; otherwise the dialog waits for DownloadReceiver.
          val query = DownloadManager.Query().setFilterById(downloadRequest.downloadId)
          val cursor = downloadManager.query(query)
          if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
              val cleanedFilePath = localUri.replaceFirst("file:/+".toRegex(), "/")
              val downloadedFile = File(cleanedFilePath)
              openPdf(downloadedFile)
            }
          }
          cursor.close()

        }
      }
    })
  }

  fun openPaymentDetails (paymentItem: BillHistoryItem?) {
    val intent = Intent(this, AccountActivityDetailsActivity::class.java).apply {
      putExtra("com.draratix.mobile.activity.PAYMENT_DETAILS", paymentItem)
    }
    startActivity(intent)
  }

  private fun openPdf (file: File) {
    // The shared counter goes up before the open attempt, so it also counts attempts that end in
    // the no-viewer dialog.
    val count = DraratixMobileApplication.ApplicationAccessors.getServices()!!
            .pdfOpenCount + 1
    DraratixMobileApplication.ApplicationAccessors.getServices()!!.pdfOpenCount =
            count
    try {
      // The authority is the package name plus ".fileprovider"; getUriForFile throws
      // IllegalArgumentException for a file outside that provider's configured paths.
      val uri =
              FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".fileprovider", file)
      // NO_HISTORY keeps the viewer off the back stack, and the read grant lets the viewer open
      // the content URI.
      val pdfOpenerIntent = Intent(Intent.ACTION_VIEW)
              .setDataAndType(uri, "application/pdf")
              .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
              .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      startActivity(pdfOpenerIntent)
    } catch (e: ActivityNotFoundException) {
      val noReaderFound = Bundle()
      // This id lets onPositiveClick recognise the no-viewer dialog.
      noReaderFound.putInt("id", 836)
      noReaderFound.putString("title",
              getString(R.string.installation_dialog_title))
      noReaderFound.putString("message",
              getString(R.string.installation_dialog_message))
      noReaderFound.putString("okButton",
              getString(R.string.confirm_okay))
      noReaderFound.putBoolean("isCancelable", true)
      val errorAlert = AlertDialogFragment.newInstance(noReaderFound)
      errorAlert.show(supportFragmentManager, "no_pdf_viewer_dialog")
    }
  }

  override fun onNegativeClick (dialogId: Int) {}
  override fun onPositiveClick (dialogId: Int) {
    // Only the confirm button of the no-viewer dialog reacts; it opens a store search for PDF
    // apps.
    if (dialogId == 836) {
      startActivity(Intent(Intent.ACTION_VIEW,
              "http://play.google.com/store/search?q=pdf&c=apps".toUri()))
    }
  }

  /**
   * Called by openDownloadedPdf when the download has no row or did not succeed; the dialog has an
   * empty title.
   */
  private fun showPdfError () {
    val title = ""
    val message = getString(R.string.past_pdf_not_available)
    AlertDialogFragment.newTitledInstance(title, message).show(
            supportFragmentManager, "error_getting_pdf")
    AppUtils.sendScreenView("BillViewPastError")
    AnalyticsLogger.logEvent(ErrorKeys.CATEGORY, ErrorKeys.ErrorKey.past_pdf_not_available)
  }

  private val downloadReceiver = DownloadReceiver()

  private inner class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive (context: Context?, intent: Intent?) {
      // The dialog is dismissed first, whatever the outcome.
      this@BillPdfActivity.progressDialog!!.dismiss()
      // With no id extra this stays -1, the query finds no row, and openDownloadedPdf shows the
      // error.
      val downloadId = intent!!.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
      // Any exception while looking up or opening the file shows the same message, and its text is
      // sent as dimension 5.
      try {
        openDownloadedPdf(this@BillPdfActivity, downloadId)
      } catch (e: Exception) {
        val title = ""
        val message = this@BillPdfActivity
                .getString(R.string.past_pdf_not_available)
        AlertDialogFragment.newTitledInstance(title, message).show(
                this@BillPdfActivity.supportFragmentManager, "error_getting_pdf")
        AppUtils.sendDimensionEvent("BillViewPastError", 5, e.message ?: "")
        AnalyticsLogger.logEvent(ErrorKeys.CATEGORY, ErrorKeys.ErrorKey.past_pdf_not_available)
      }
    }
  }

  /**
   * The implementation must call back with non-null data, because downloadPdf reads result.data
   * with !!. A downloadId of -1 means a stored file, -2 means a running download, and any other
   * value is a DownloadManager id.
   */
  abstract fun fetchPdf (timestamp: String, callback: FetchCallback)

  /** Receives the bill PDF download that [fetchPdf] started. */
  interface FetchCallback : Callback<DownloadRequest?>

  companion object {
    // Passed to DownloadTask when a flag-on edit stores its model.
    const val DEFAULT_INT: Int = 0

    @JvmStatic
    fun openDownloadedPdf (activity: BillPdfActivity<*>, downloadId: Long) {
      val downloadManager = activity.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
      val query = DownloadManager.Query().setFilterById(downloadId)
      val cursor = downloadManager.query(query)
      if (cursor.moveToFirst()) {
        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        val localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
        if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
          val cleanedFilePath = localUri.replaceFirst("file:/+".toRegex(), "/")
          val downloadedFile = File(cleanedFilePath)
          activity.openPdf(downloadedFile)
        } else {
          activity.showPdfError()
        }
      } else {
        activity.showPdfError()
      }
      cursor.close()
    }

  }
}
