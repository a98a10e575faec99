/*
 * Budget bill version of the unenroll reason picker. It inflates layout_budget_bill_unenroll into
 * the shared shell's content area and uses that layout's root as the reason radio group. The
 * sticky button returns the checked button's text with RESULT_OK.
 */
package com.draratix.mobile.ui.billing.budgetbill

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.binding.EnergyWiseRewardsBinding
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import app.ui.budgetbill.UnenrollBudgetBillCheckListener

class UnenrollBudgetBillActivity : BaseActivity<ListenableViewModel?>() {
    lateinit var unenrollGroup: RadioGroup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EnergyWiseRewardsBinding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val inflater = layoutInflater
        val parent: ViewGroup = binding.content
        // With attachToRoot false, inflate returns the layout root itself, which is then added to
        // parent by hand.
        val view: View? = inflater.inflate(R.layout.layout_budget_bill_unenroll, parent, false)
        parent.addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root view must itself be a RadioGroup; any other root type throws
        // ClassCastException here.
        unenrollGroup = view as RadioGroup
        setTitle(getString(R.string.autopay_unenroll_title))
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.budgetBillUnenrollModalButton), null)
        setStickyCtaEnabled(false)
        unenrollGroup.setOnCheckedChangeListener(UnenrollBudgetBillCheckListener(this))
    }

    override fun createViewModel(): ListenableViewModel {
        return ListenableViewModel()
    }

    override fun onStickyCTAClick(view: View) {
        val checkedRadioButtonId: Int = unenrollGroup.getCheckedRadioButtonId()
        // A value of -1 means no button is checked, so the button tap is ignored until the user
        // picks a reason.
        if (checkedRadioButtonId > 0) {
            val intent = Intent()
            intent.putExtra("UNENROLL_REASON", (findViewById<View>(checkedRadioButtonId) as RadioButton).getText())
            // The reason text is returned under "UNENROLL_REASON".
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        @JvmField
        val REASON_OTHER: Int = 0
    }
}
