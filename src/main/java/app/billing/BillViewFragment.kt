package app.billing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppDependencies
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import java.time.format.DateTimeFormatter

/** The bill tab: the selected account's amount due and due date, pulled to refresh. */
class BillViewFragment : BaseFragment<PresenterModel>() {
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var amountDue: TextView
    private lateinit var dueDate: TextView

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

    private fun show() {
        refreshLayout.isRefreshing = viewModel.isLoading()
        val billing = viewModel.billing
        amountDue.text = if (billing != null) getString(R.string.total_amount_due, billing.dueAmount) else ""
        dueDate.text = billing?.dueDate?.let { getString(R.string.amount_due_by_date, it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))) } ?: ""
    }
}
