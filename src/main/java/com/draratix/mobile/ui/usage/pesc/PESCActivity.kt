/*
 * Builds a screen with an outer rewards layout whose container holds the data-bound activity_pesc
 * layout, both driven by a PescViewModel. The outer binding is inflated and set as the content
 * view before the inner layout, because the inner layout needs appBinding.container as its parent.
 * The toolbar's info item opens ModalActivity, passing a title, body text and image resource as
 * extras.
 */
package com.draratix.mobile.ui.usage.pesc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import app.ui.binding.EnergyWiseRewardsBinding
import app.ui.binding.PescBinding
import app.callback.ViewCallbackRouter
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.ModalActivity
import app.billing.autopay.ClickHandler
import viewmodel.PescViewModel

class PESCActivity : BaseActivity<PescViewModel>() {

    override fun createViewModel(): PescViewModel = PescViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appBinding: EnergyWiseRewardsBinding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(appBinding.root)
        val pescBinding: PescBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_pesc, appBinding.container, true)
        pescBinding.setViewModel(viewModel)
        setupToolbar()
        val account = viewModel.getAccount()
        account.observe(account.getCurrent(), ViewCallbackRouter(4, viewModel))
        val buttonLabel = getString(R.string.JOIN_NOW)
        with(appBinding.button) {
            setText(buttonLabel)
            setOnClickListener(ClickHandler(11, this@PESCActivity))
        }
        title  = getString(R.string.CUSTOMER_USAGE_HOME_TITLE)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.accounts_menu, menu)
        // Returning the superclass result lets BaseActivity decide whether the inflated menu is
        // shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only menuInfo is handled here; every other item id falls through to the superclass.
        if (id == R.id.menuInfo) {
            val modalIntent = Intent(this, ModalActivity::class.java)
            modalIntent.putExtra("modalTitle", getString(R.string.COMMON_POPUP_TITLE))
            modalIntent.putExtra("modalBody", getString(R.string.PESC_MODAL_INFO))
            modalIntent.putExtra(
                "modalImage",
                R.drawable.illus_charging_time
            )
            startActivity(modalIntent)
            // Returning true marks the item as consumed so no further handlers run.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
