/*
 * Shows one payment history entry. createViewModel wraps the BillHistoryItem passed under the
 * PAYMENT_DETAILS extra in a BillingDetailsViewModel. onCreate then data-binds that model into the
 * fragment layout inside the shared shell's content area, attaches the action view's click handler
 * and sets up the toolbar.
 */
package com.draratix.mobile.ui.billing.history

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import billing.history.BillingDetailsViewModel
import app.ui.binding.FragmentAccountActivityDetailsBinding as AccountActivityDetailsBinding
import app.ui.binding.EnergyWiseRewardsBinding
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import app.installation.LoadingDialog
import app.billing.autopay.ClickHandler2
import model.BillHistoryItem

class AccountActivityDetailsActivity : BaseActivity<ListenableViewModel?>() {
    lateinit var detailsPresenter: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reward: EnergyWiseRewardsBinding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(reward.root)
        val inflater = layoutInflater
        val parent: ViewGroup = reward.content
        val binding: AccountActivityDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_activity_details, parent, true, null)
        binding.setViewModel(viewModel as BillingDetailsViewModel?)


        val clickHandler: ClickHandler2 = ClickHandler2(4, this)
        binding.actionView.setOnClickListener(clickHandler)

        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.NONE, null, null)

        // detailsPresenter is lateinit, so reading it before onCreate reaches this line throws.
        detailsPresenter = LoadingDialog(this)

        setTitle(getString(R.string.title_payment_details))
    }

    override fun createViewModel(): ListenableViewModel {
        val parcelableExtra: Parcelable? = getIntent().getParcelableExtra("com.draratix.mobile.activity.PAYMENT_DETAILS")
        // The extra is required: if it is missing, !! throws, and a Parcelable of any other type
        // fails the cast.
        return BillingDetailsViewModel(parcelableExtra!! as BillHistoryItem)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
