package app.billing

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppDependencies
import app.billing.autopay.ClickHandler2
import app.installation.LoadingDialog
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.breakdown.BillBreakdownActivity
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
import java.io.File
import java.time.format.DateTimeFormatter

/** The bill tab: the selected account's amount due and due date, pulled to refresh. */
class BillViewFragment : BaseFragment<PresenterModel>() {
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var amountDue: TextView
    private lateinit var dueDate: TextView

    /** Shown while the bill PDF downloads; [DownloadListener] dismisses it. */
    lateinit var progressDialog: LoadingDialog

    private val listener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show()
    }

    override fun createViewModel(): PresenterModel {
        val dependencies = DraratixMobileApplication.getInstance().generatedComponent() as AppDependencies
        return PresenterModel(AppComponent(dependencies, AppComponentImpl(dependencies)).getSelectedAccountUseCase())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bill_view, container, false)
        refreshLayout = view.findViewById(R.id.bill_refresh)
        amountDue = view.findViewById(R.id.bill_amount_due)
        dueDate = view.findViewById(R.id.bill_due_date)
        refreshLayout.setOnRefreshListener { refreshData() }
        view.findViewById<View>(R.id.bill_budget).setOnClickListener { openBudgetBilling() }
        view.findViewById<View>(R.id.bill_view_pdf).setOnClickListener { downloadBillPdf() }
        view.findViewById<View>(R.id.bill_breakdown).setOnClickListener { startActivity(Intent(requireActivity(), BillBreakdownActivity::class.java)) }
        view.findViewById<View>(R.id.bill_paperless).setOnClickListener(ClickHandler2(7, this))
        progressDialog = LoadingDialog(requireActivity())
        viewModel.addOnPropertyChangedCallback(listener)
        return view
    }

    override fun onDestroyView() {
        viewModel.removeOnPropertyChangedCallback(listener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The account may have been switched elsewhere, so the bill is read again each time the tab shows.
        refreshData()
    }

    /** Loads the selected account's bill again from the account service. */
    fun refreshData() {
        viewModel.refresh()
        show()
    }

    /** Opens budget billing with the account and its budget billing, as the bill tab's budget button does. */
    private fun openBudgetBilling() {
        val intent = Intent(requireActivity(), BudgetBillingActivity::class.java)
        intent.putExtra("ACCOUNT_DETAILS", viewModel.getAccount())
        intent.putExtra("BUDGET_INFO", viewModel.budgetInfo)
        startActivity(intent)
    }

    /** Fetches the current bill's PDF (named by its statement date) through the bill service; [DownloadListener] opens it. */
    fun downloadBillPdf() {
        val number = viewModel.getAccount()?.accountNumber ?: return
        progressDialog.show()
        DraratixMobileApplication.getServiceFactory().offerService.value
            .downloadBill(number, viewModel.billing?.statementDate?.toString(), DownloadListener(this))
    }

    /** Opens a downloaded bill in the device's PDF viewer through the app's file provider. */
    fun openPdfFile(file: File) {
        val context = requireContext()
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun show() {
        refreshLayout.isRefreshing = viewModel.isLoading()
        val billing = viewModel.billing
        amountDue.text = if (billing != null) getString(R.string.total_amount_due, billing.dueAmount) else ""
        dueDate.text = billing?.dueDate?.let { getString(R.string.amount_due_by_date, it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))) } ?: ""
    }
}
