package resources

import app.billing.autopay.BillingHistoryCallback
import app.model.DownloadRequest
import app.ui.budgetbill.BudgetBillCallback
import java.time.LocalDate
import model.BillHistory
import model.ScreenRequest

/** The account's bills: the billing and payment history, a bill's PDF, and budget billing. */
interface OfferService {
    /** Starts the download of the PDF of the bill of [billDate] (or of that document id). */
    fun downloadBill(accountNumber: String, billDate: String?, callback: Callback<DownloadRequest?>)

    /** The PDF of one past bill, as the billing history asks for it ([downloadBill]). */
    fun fetchBillPdf(accountNumber: String, billDate: String?, callback: Callback<DownloadRequest?>) = downloadBill(accountNumber, billDate, callback)

    /** The billing and payment history between two dates, as the full history screen asks for it ([getStatements]). */
    fun getBillingHistory(accountNumber: String?, from: LocalDate?, to: LocalDate?, callback: Callback<BillHistory?>) = getStatements(accountNumber, from, to, callback)

    /** Loads the billing and payment history between [from] and [to] (either may be open). */
    fun getStatements(accountNumber: String?, from: LocalDate?, to: LocalDate?, callback: Callback<BillHistory?>)

    /** Loads the account's budget billing (the legacy budget screen's name for [fetchBudgetBillingInfo]). */
    fun fetchBudgetBill(accountNumber: String, callback: BudgetBillCallback)

    /** Loads the whole billing and payment history. */
    fun fetchBillingHistory(accountNumber: String, callback: BillingHistoryCallback)

    /** Enrolls the account in paperless billing, with the e-mail address that receives the bills. */
    fun subscribeToEmailBills(accountNumber: String, emailAddress: String, callback: Callback<Any?>)

    fun unsubscribeFromEmailBills(accountNumber: String, callback: Callback<Any?>)

    /** Ends the account's budget billing, with the customer's reason and comment. */
    fun submitFeedback(accountNumber: String, badAddress: String?, comment: String?, callback: Callback<Any?>)

    /** Loads the account's budget billing. */
    fun fetchBudgetBillingInfo(accountNumber: String, callback: Callback<ScreenRequest?>)

    /** The legacy budget screen's name for [fetchBudgetBill]. */
    fun getBudgetBill(accountNumber: String, callback: BudgetBillCallback) = fetchBudgetBill(accountNumber, callback)

    /** Enrolls the account in budget billing. */
    fun enrollBudgetBill(accountNumber: String, callback: Callback<Any?>)

    /** The legacy budget screen's name for [submitFeedback]: leaves budget billing with the reason and comment. */
    fun unenrollBudgetBill(accountNumber: String, reason: String?, comment: String?, callback: Callback<Any?>) =
        submitFeedback(accountNumber, reason, comment, callback)
}
