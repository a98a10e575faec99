package com.draratix.mobile.ui.more.moving.move_service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.track
import app.di.AppConfig
import app.feature.AnalyticsCategory
import app.feature.AnalyticsCategory.SourceEvent
import app.feature.AnalyticsScreen
import app.feature.AnalyticsScreen.DisplayEvent
import app.feature.ScreenType
import app.feature.trackEvent
import app.installation.Navigator
import app.move.dialogs.ServiceViewModelHolder
import app.navigation.NavigationHelper
import app.ui.binding.MoveSummaryBinding
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import com.draratix.mobile.DraratixMobileApplication
import app.ui2.ListenableViewModel

class MoveSummaryFragment : BaseFragment<ListenableViewModel>() {
    /**
     * This is the start point of this service. It displays messages to the customer and sends them
     * to the corresponding screen
     */
        private var navigator: Navigator? = null
        private val viewModel: MoveServiceViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MoveSummaryBinding.inflate(inflater, container, false)
        navigator = Navigator(getActivity())
        return binding.getRoot()
    }

    override fun createViewModel(): ListenableViewModel {
        return ServiceViewModelHolder(
            DraratixMobileApplication.getServiceFactory().getAccountService(),
            viewModel,
            DraratixMobileApplication.getServiceFactory().getApiService()
        )
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        // Only BaseActivity hosts expose the navigation bar, and other hosts are left unchanged.
        if (activity != null && activity is BaseActivity) {
            activity.setNavigationVisible(true)
        }
        if (viewModel.getUnauthFlow()) {
            track(ScreenType.UnauthMoveLandingView)
        } else {
            track(ScreenType.MoveLandingView)
        }
    }

    /**
     * A resumed flow stays inside the app's navigation, and every other case hands off to the move
     * web page.
     */
    fun open() {
        if (viewModel.getResumeFlow()) {
            NavigationHelper.findNavController(this).navigate(2131361931, null)
        } else if (viewModel.getBackToOrder()) {
            openMoveUrl()
        } else {
            openMoveUrl()
        }
    }

    /**
     * The commercial event is sent before leaving the app, under the unauth or signed-in category.
     */
    fun openMoveUrl() {
        if (viewModel.getUnauthFlow()) {
            trackEvent(AnalyticsCategory, SourceEvent.commercial)
        } else {
            trackEvent(AnalyticsScreen, DisplayEvent.commercial)
        }
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(
            Uri.parse(
                WEB_URL_PREFIX + AppConfig.flavor.domain + ".example" + "/" + CONTEXT_ROOT + QUERY_PARAM_REFERRER
            )
        )
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // ACTION_VIEW link.
        startActivity(i)
    }



    companion object {
        private const val CONTEXT_ROOT = "CustomerServices/service/move"
        private const val WEB_URL_PREFIX = "https://secure."
        private const val QUERY_PARAM_REFERRER = "?referrer=mobileapp"
    }
}
