/*
 * Lets the user pick a reason for leaving autopay and returns that reason's text to the caller.
 * onCreate inflates the shared shell binding, adds the unenroll layout to its content area, finds
 * the radio group and attaches a listener to it. The sticky toolbar button then finishes with
 * RESULT_OK and the checked button's label, but only once a reason is selected.
 */
package com.draratix.mobile.ui.billing.autopay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.binding.EnergyWiseRewardsBinding
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.ListenableViewModel
import app.billing.autopay.UnenrollRadioListener
import androidx.viewbinding.ViewBindings

class UnenrollAutoPayActivity : BaseActivity<ListenableViewModel?>() {
    lateinit var unenrollGroup: RadioGroup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EnergyWiseRewardsBinding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val inflater = layoutInflater
        val parent: ViewGroup = binding.content
        val view: View = inflater.inflate(R.layout.layout_autopay_unenroll, parent, false)
        parent.addView(view)
        // The lookup throws at once if the layout has no autopayGroup, naming the missing
        // resource, rather than failing later on first use.
        val group = ViewBindings.findChildViewById<RadioGroup>(view, R.id.autopayGroup)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.autopayGroup)
            )
        // The inflated layout root is expected to be a LinearLayout
        view as LinearLayout
        unenrollGroup = group
        setTitle(getString(R.string.autopay_unenroll_title))
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.energy_wise_got_it), null)
        setStickyCtaEnabled(false)
        unenrollGroup.setOnCheckedChangeListener(UnenrollRadioListener(this))
    }

    override fun createViewModel(): ListenableViewModel {
        return ListenableViewModel()
    }

    override fun onStickyCTAClick(view: View) {
        val checkedRadioButtonId: Int = unenrollGroup.getCheckedRadioButtonId()
        // getCheckedRadioButtonId returns -1 when nothing is checked, so a tap with no selection
        // does nothing and the screen stays open.
        if (checkedRadioButtonId > 0) {
            val intent = Intent()
            intent.putExtra("UNENROLL_REASON", (findViewById<View>(checkedRadioButtonId) as RadioButton).getText())
            // The reason text goes back under "UNENROLL_REASON".
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        @JvmField
        val REASON_OTHER: Int = 0
    }
}
