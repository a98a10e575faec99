/*
 * Hosts one EditAccountNicknameFragment under a fixed tag and turns the toolbar Save button into a
 * nickname update. A tap finds the fragment by that tag, takes the selected account from its
 * InputViewModel and sends the typed nickname with the account number. The fragment's loader stays
 * up until the callback arrives.
 */
package com.draratix.mobile.ui.more.account_nickname

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.ui2.BaseActivity
import app.account.AccountCallback
import app.feature.ServiceErrorMessages
import com.draratix.mobile.R
import app.ui2.ListenableViewModel
import nickname.EditAccountNicknameFragment
import nickname.InputViewModel

class EditAccountNicknameActivity : BaseActivity<ListenableViewModel>() {

    /**
     * Tag under which onCreate adds the fragment and onStickyCTAClick finds it again, so both
     * places must use this same value.
     */
    val fragmentTag: String = "com.draratix.mobile.ui.more.account_nickname.EditAccountNicknameFragment"

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that it is in force when the layout is
        // inflated. Without the isStormMode extra, the default theme stays.
        if (getIntent().getBooleanExtra("isStormMode", false)) {
            setTheme(R.style.StormThemeNoActionBar)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_fragment_container)
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.PRIMARY, getString(R.string.save), null)
        setStickyCtaEnabled(false)
        setTitle(getString(R.string.edit_nickname_title))
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            val fragment: EditAccountNicknameFragment = EditAccountNicknameFragment()
            val trans: FragmentTransaction = getSupportFragmentManager().beginTransaction()
            trans.add(R.id.fragment, fragment, this.fragmentTag)
            trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            trans.commit()
        }
    }

    override fun onStickyCTAClick(view: View) {
        val fragment = getSupportFragmentManager().findFragmentByTag(this.fragmentTag) as EditAccountNicknameFragment?
        if (fragment != null) {
            val account = (fragment.presenter as InputViewModel).accountRepository.getSelectedAccount()
            if (account != null) {
                val accountNumber = account.accountNumber
                if (accountNumber != null) {
                    // Nothing is sent, and the loader never shows, when the fragment, the selected
                    // account or its account number is missing.
                    fragment.loader.show()
                    val inputModel = fragment.presenter as InputViewModel
                    val nickname = inputModel.getNickname()
                    // Stop-gap for the merged ResponseHandler2 (kind 12): the loader closes; saved, the screen closes.
                    inputModel.updateAccountNickname(accountNumber, nickname, AccountCallback { result ->
                        fragment.loader.dismiss()
                        if (result.isSuccess()) { showNotice(getString(R.string.nickname_saved)); finish() }
                        else showMessage(ServiceErrorMessages.getErrorMessage(this, result.error))
                    })
                }
            }
        }
    }

    override fun createViewModel(): ListenableViewModel {
        return ListenableViewModel()
    }

}
