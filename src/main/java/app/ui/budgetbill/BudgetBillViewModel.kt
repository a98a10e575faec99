package app.ui.budgetbill

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import model.AccountDetails
import model.ScreenRequest
import resources.OfferService
import resources.ResourceProvider

/**
 * The legacy budget billing screen's state (OldBudgetBillingActivity): the account it was opened
 * for, that account's budget billing once loaded, and the reason chosen for leaving it.
 */
class BudgetBillViewModel : BaseListItem() {
    @JvmField val offerService: OfferService = DraratixMobileApplication.getServiceFactory().offerService.value
    @JvmField val resourceProvider: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider
    @JvmField var accountDetails: AccountDetails? = null
    /** Null until the account's budget billing has loaded. */
    @JvmField var budgetBillInfo: BudgetBillInfo? = null
    /** True while the budget billing loads. */
    @JvmField var fetching = false
    /** True while an enroll or unenroll request runs (the screen shows its loading dialog). */
    @JvmField var loading = false
    @JvmField var unenrollReason: String = ""

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        super.setLoading(loading)
        notifyPropertyChanged(462)
    }

    /** Whether the screen offers enrolling or leaving: not while nothing is loaded or the account may not enroll. */
    fun getAccountState(): AccountState = AccountState(budgetBillInfo?.let { !it.enrolled && !it.available } ?: true)

    /** The level monthly amount, once loaded. */
    fun getAmountText(): String = budgetBillInfo?.monthlyAmount?.let { resourceProvider.getString(R.string.budget_amount, it) } ?: ""

    fun getTitleText(): String = budgetBillInfo?.let {
        resourceProvider.getString(if (it.enrolled) R.string.budget_billing_enrolled_title else R.string.budget_billing_faq_what)
    } ?: ""

    fun getDescriptionText(): String = if (budgetBillInfo == null) "" else resourceProvider.getString(R.string.account_summary_desc)

    class AccountState(@JvmField val ctaHidden: Boolean)

    /** The account's budget billing as the screen reads it. */
    class BudgetBillInfo(request: ScreenRequest) {
        @JvmField val enrolled: Boolean = request.enrolled
        @JvmField val available: Boolean = request.available
        @JvmField val monthlyAmount: Double? = request.budgetBill
        /** How far the account's real charges are from the budget bill (0 when not given). */
        @JvmField val amountDifference: Double? = request.budgetBillDifference ?: 0.0
    }
}
