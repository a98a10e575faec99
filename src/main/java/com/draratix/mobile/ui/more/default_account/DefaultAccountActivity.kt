/*
 * Lets the user choose which account is the default. onCreate puts a RecyclerView into the
 * binding's container, registers an observer on the DefaultAccountViewModel and asks the model to
 * load the accounts; onDestroy removes that same observer. A selection arrives through
 * onAccountSelected, which only stores the account on the view model. The toolbar button then
 * sends that account to setDefaultAccounts behind a full-screen loader and closes the screen on
 * success or shows the service error.
 */
package com.draratix.mobile.ui.more.default_account

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseActivity
import app.ui.binding.EnergyWiseRewardsBinding
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.ModalActivity
import app.feature.ServiceErrorMessages
import app.feature.AppUtils
import app.HomeAction
import app.ui2.ListenableViewModel
import defaultaccount.DefaultAccountViewModel
import app.installation.LoadingDialog
import model.Account
import util.Analytics
import app.feature.AnalyticsLogger

class DefaultAccountActivity : BaseActivity<ListenableViewModel>(), DefaultAccountAdapter.AccountSelectionListener {

    lateinit var recyclerView: RecyclerView

    lateinit var fullScreenLoader: LoadingDialog

    lateinit var rootBinding: EnergyWiseRewardsBinding

    /**
     * Built on first use in onCreate. Because lazy hands back the same instance in onDestroy, the
     * callback removed there is the one that was added.
     */
    val lifecycleObserver by lazy(HomeAction(4, this))

    override fun onAccountSelected(account: Account?) {
        // The cast holds because createViewModel returns a DefaultAccountViewModel. If the account
        // is null, onStickyCTAClick has nothing to send.
        val viewModel = viewModel as DefaultAccountViewModel
        viewModel.defaultAccount = account
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(R.style.StormThemeNoActionBar)
        }
        super.onCreate(savedInstanceState)
        val binding = EnergyWiseRewardsBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        rootBinding = binding

        val container = rootBinding.container
        val inflater = getLayoutInflater()
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root, which is cast to RecyclerView below.
        val view = inflater.inflate(R.layout.default_recyclerview, container, false)
        container.addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }

        recyclerView = view as RecyclerView

        fullScreenLoader = LoadingDialog(this)
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.change_default_button), null)
        setStickyCtaEnabled(false)
        setTitle(getString(R.string.default_account_title))
        (viewModel as DefaultAccountViewModel).addCallback(lifecycleObserver as Observable.OnPropertyChangedCallback)
        (viewModel as DefaultAccountViewModel).getAccounts()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.hint, menu)
        return true
    }

    public override fun onDestroy() {
        (viewModel as DefaultAccountViewModel).removeCallback(lifecycleObserver as Observable.OnPropertyChangedCallback)
        // Dismissed here as well, so a loader that is still showing when the activity is destroyed
        // does not outlive its window.
        this.fullScreenLoader.dismiss()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        // Home closes the screen. The hint item opens a ModalActivity with this screen's title,
        // image and help text and logs a help event. Any other item goes to onContextItemSelected.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.hint) {
                return onContextItemSelected(item)
            } else {
                val helpIntent: Intent = Intent(this, ModalActivity::class.java)
                helpIntent.putExtra("modalTitle", getString(R.string.default_account_title))
                helpIntent.putExtra("modalImage", R.drawable.default_account)
                helpIntent.putExtra("modalBody", getString(R.string.default_account_help_text))
                this.startActivity(helpIntent)
                AnalyticsLogger.logEvent(Analytics, Analytics.Event.default_account_help)
                return true
            }
        } else {
            finish()
        }
        return true
    }

    override fun onStickyCTAClick(view: View) {
        if ((viewModel as DefaultAccountViewModel).defaultAccount != null) {
            // Runs only once a default account has been chosen. The loader covers the screen until
            // the callback dismisses it.
            fullScreenLoader.show()
            AppUtils.sendScreenView("SetDefaultAcctChange")
            val viewModel = viewModel as DefaultAccountViewModel
            val account = viewModel.defaultAccount!!
            // Stop-gap for the merged SwitchCallback (kind 11): the loader closes; saved, the screen closes.
            viewModel.setDefaultAccounts(account) { result ->
                fullScreenLoader.dismiss()
                if (result.isSuccess()) finish() else showMessage(ServiceErrorMessages.getErrorMessage(this, result.error))
            }
        }
    }

    override fun createViewModel(): ListenableViewModel {
        return DefaultAccountViewModel()
    }

}
