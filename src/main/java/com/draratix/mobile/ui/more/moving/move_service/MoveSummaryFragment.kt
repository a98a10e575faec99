/*
 * Entry screen of the move flow. It shows a title and the account number and, for signed-in users,
 * replaces them with the current account's number and service address once these load
 * asynchronously. The fragment and its view model holder share the activity-scoped
 * MoveServiceViewModel, whose flags choose the analytics names and the next step. open() either
 * navigates within the flow or opens the move web page in an external viewer. The page's URL is
 * built from the companion constants and the build flavor's domain.
 */
package com.draratix.mobile.ui.more.moving.move_service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di.AppConfig
import app.feature.AnalyticsCategory
import app.feature.AnalyticsLogger
import app.feature.AnalyticsCategory.SourceEvent
import app.feature.AnalyticsScreen
import app.feature.AnalyticsScreen.DisplayEvent
import app.feature.ScreenType
import app.navigation.Navigator
import app.move.dialogs.ServiceViewModelHolder
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentMovingMoveSummaryBinding
import com.draratix.mobile.R
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel

class MoveSummaryFragment : BaseFragment<ListenableViewModel>() {
    /**
     * This is the start point of this service. It displays messages to the customer and sends them
     * to the corresponding screen
     */
        private val moveModel: MoveServiceViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMovingMoveSummaryBinding.inflate(inflater, container, false)
        // The account and the service address that the move starts from.
        binding.titleText.text = getString(R.string.move_summary_title)
        // The shared model's accountNumber is shown right away. For signed-in users it may later
        // be replaced by the loaded account's number.
        binding.accountText.text = moveModel.accountNumber
        // Signed in, the account's details are loaded first (the merged CallbackDispatcher kind 16).
        if (!moveModel.useSavedData) {
            val accounts = DraratixMobileApplication.getServiceFactory().accountService()
            accounts.loadAccountList {
                // If the list has no current account, the callback stops here. The screen then
                // keeps the initial account text and never gets an address.
                val account = accounts.getCurrentAccount() ?: return@loadAccountList
                accounts.fetchAccountSummary(account, 0) { result ->
                    binding.accountText.text = account.accountNumber
                    // If data is null, the address text is set to null and shows nothing.
                    binding.addressText.text = result.data?.accountAddress
                }
            }
        }
        return binding.getRoot()
    }

    /**
     * The holder gets the account service and the API service from the application's service
     * factory, together with the shared move model.
     */
    override fun createViewModel(): ListenableViewModel {
        return ServiceViewModelHolder(
            DraratixMobileApplication.getServiceFactory().accountService(),
            moveModel,
            DraratixMobileApplication.getServiceFactory().apiService()
        )
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        // The sticky call to action is shown only when the host is a BaseActivity; the is check
        // also excludes null.
        if (activity != null && activity is BaseActivity<*>) {
            activity.showStickyCta()
        }
        if (moveModel.useSavedData) {
            Navigator.trackScreenView(this, ScreenType.UnauthMoveLandingView)
        } else {
            Navigator.trackScreenView(this, ScreenType.MoveLandingView)
        }
    }

    fun open() {
        // resumeFlow takes priority and keeps the user inside the navigation graph. Every other
        // case, backToOrder included, opens the web page.
        if (moveModel.resumeFlow) {
            findNavController().navigate(2131361931, null)
        } else if (moveModel.backToOrder) {
            openMoveUrl()
        } else {
            openMoveUrl()
        }
    }

    fun openMoveUrl() {
        if (moveModel.useSavedData) {
            AnalyticsLogger.logEvent(AnalyticsCategory.source, SourceEvent.commercial)
        } else {
            AnalyticsLogger.logEvent(AnalyticsScreen, DisplayEvent.commercial)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // The URL is plain concatenation with no encoding: WEB_URL_PREFIX, the flavor's domain,
        // ".example", a slash, CONTEXT_ROOT and QUERY_PARAM_REFERRER, in that order. The referrer
        // query therefore always comes last.
        intent.setData(
            Uri.parse(
                WEB_URL_PREFIX + AppConfig.flavor.domain + ".example" + "/" + CONTEXT_ROOT + QUERY_PARAM_REFERRER
            )
        )
        startActivity(intent)
    }



    companion object {
        private const val CONTEXT_ROOT = "CustomerServices/service/move"
        private const val WEB_URL_PREFIX = "https://secure."
        private const val QUERY_PARAM_REFERRER = "?referrer=mobileapp"
    }
}
