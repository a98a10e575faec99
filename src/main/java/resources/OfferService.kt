package resources

import app.model.DownloadRequest
import java.time.LocalDate
import model.BillHistory
import model.ScreenRequest

/** The account's bills: the billing and payment history, a bill's PDF, and budget billing. */
interface OfferService {
    /** Starts the download of the PDF of the bill of [billDate] (or of that document id). */
    fun downloadBill(accountNumber: String, billDate: String?, callback: Callback<DownloadRequest?>)

    /** Loads the billing and payment history between [from] and [to] (either may be open). */
    fun getStatements(accountNumber: String?, from: LocalDate?, to: LocalDate?, callback: Callback<BillHistory?>)

    /** Loads the account's budget billing. */
    fun fetchBudgetBillingInfo(accountNumber: String, callback: Callback<ScreenRequest?>)
}
