/*
 * Drives the usage screen. It inflates a data-bound layout, routes button and tool clicks to the
 * view model or to other activities, and, unless the account is gated, shows view-model-built HTML
 * in a WebView with one tab per chart. onCreateView registers the state listener and binds the
 * lateinit views, so it must run before onViewCreated, which uses those views. onDestroyView
 * undoes the registration and cancels both timers. Every widget load cancels the old reload timer
 * and schedules a new daemon timer that calls viewModel.reload() 900000 ms (15 minutes) later.
 */
package app.usage

import android.content.Intent
import app.billing.autopay.ClickDispatcher2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feature.AppUtils
import app.callback.CallbackDispatcher
import app.di.AppConfig
import app.feature.ScreenType
import app.feature.setClickAction
import app.ui.binding.FragmentUsageBinding
import app.ui2.BaseScreenViewModel.BackgroundStyle as Background
import app.ui2.BaseScreenFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.container.AccessibleTabLayout
import com.draratix.mobile.ui.common.container.ScrollableWebView
import com.draratix.mobile.ui.common.container.WebviewActivity
import com.draratix.mobile.ui.usage.energy_tips.EnergyTipsModalActivity
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity
import com.draratix.mobile.ui.usage.opower.OpowerWidgetActivity
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity
import com.draratix.mobile.ui.usage.pts_ser.SerPtsActivity
import com.google.android.material.tabs.TabLayout
import app.navigation.Navigator
import opower.WidgetType
import usagechild.UsageChildFragment
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

class UsageFragment : BaseScreenFragment<ListHolder>(), ListCursor.Callback {

    /**
     * Timer tasks run on the Timer's own background thread, so these view model calls are made off
     * the main thread.
     */
    private class ResetFlagTask(private val fragment: UsageFragment) : TimerTask() {
        override fun run() {
            fragment.viewModel.isCommercialLoading = false
            fragment.viewModel.setShowCommercial(false)
        }
    }

    private lateinit var commercialWebview: ScrollableWebView
    private lateinit var commercialTabs: AccessibleTabLayout
    private lateinit var toolsRecycler: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Holds the one pending reload; it is cancelled before each replacement, so at most one reload
     * is scheduled by this field at a time.
     */
    private var widgetTimer: Timer? = null
    /**
     * Cancelled when a tenant_id URL starts loading and when the view is destroyed.
     */
    private var loadTimeoutTimer: Timer? = null

    /**
     * Passes this fragment as the ListCursor.Callback, so tool clicks arrive in onToolClick.
     */
    private val toolsAdapter: ListCursor by lazy { ListCursor(this) }
    /**
     * Lazy, so the same instance is added in onCreateView and removed in onDestroyView; a new instance
     * would never be removed.
     */
    private val stateListener: StateListener by lazy { StateListener(this) }

    /**
     * 1 for the gas radio id, 0 for the electricity id, null for anything else.
     */
    private var projectionMode: Int? = null

    /**
     * context can be null when the fragment is not attached, so a nullable application context is
     * passed on.
     */
    override fun createViewModel(): ListHolder {
        return ListHolder(
                DraratixMobileApplication.getServiceFactory().usageService,
                DraratixMobileApplication.getServiceFactory().resourceProvider,
                context?.applicationContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {
        val binding: FragmentUsageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_usage, parent, false )
        binding.setViewModel(viewModel)
        // Paired with removeStateListener in onDestroyView; both use the same lazy instance.
        viewModel.addStateListener( stateListener )

        commercialTabs = binding.commercialTabs
        commercialWebview = binding.commercialWebview
        swipeRefresh = binding.swipeRefresh
        toolsRecycler = binding.toolsRecycler

        binding.prepaidCta.prepaidCtaButton.setClickAction {
                val url = getString(R.string.prepaid_link, "www." + AppConfig.flavor.domain + ".com")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                AppUtils.sendScreenView(if (viewModel.isEnrolled) "PrePaidEnrolled" else "PrePaidPending")
        }

        // "Last year" selects the 6-month period id; UsageResponseCallback treats that id as the
        // AMI request.
        binding.lastYear.setClickAction {
            viewModel.onPeriodSelected(R.id.rb_6_months)
        }

        // "Previous bill" selects the 3-month period id, the non-AMI case in
        // UsageResponseCallback.
        binding.previousBill.setClickAction {
            viewModel.onPeriodSelected(R.id.rb_3_months)
        }

        binding.viewUsageDetailsBtn.setClickAction {
            val intent = Intent(context, OpowerWidgetActivity::class.java)
            intent.putExtra("com.draratix.mobile.OpowerWidgetName", WidgetType.UsageGraph)
            startActivity(intent)
        }

        binding.maintenanceError.refreshLayout.setClickAction {
            onRetryMaintClick()
        }

        binding.messageBanner.actionButton.setOnClickListener(ClickDispatcher2(6, this))
        swipeRefresh.setOnRefreshListener(CallbackDispatcher(9, this))

        // On a gated account, pull-to-refresh stays on only during the initial load.
        if (!viewModel.isInitialLoad && ListHolder.isCommercialGated) {
            swipeRefresh.isEnabled = false
        }

        // No arguments gives a null index and projectionMode null. Arguments without the key
        // default to rb_gas, so projectionMode is 1.
        val curProjectionIndex = arguments?.getInt("projectionParams", R.id.rb_gas)
        projectionMode = if (curProjectionIndex == R.id.rb_gas) {
            1
        } else if (curProjectionIndex == R.id.rb_electricity) {
            0
        } else {
            null
        }

        return binding.root
    }

    /**
     * Listener removal and timer cancellation come before super, so no state callback or scheduled
     * reload targets this view after it is gone.
     */
    override fun onDestroyView() {
        viewModel.removeStateListener(stateListener)
        widgetTimer?.cancel()
        loadTimeoutTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Reports UsageView to the Navigator on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        Navigator.navigateTo(this, ScreenType.UsageView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackground(Background.ON_WHITE)

        toolsRecycler.apply {
            layoutManager = GridLayoutManager(context, 1)
            adapter = toolsAdapter
        }

        // The gated path adds UsageChildFragment to child_months with its simple class name as
        // tag. The WebView and tabs are left unconfigured.
        if (ListHolder.isCommercialGated) {
            childFragmentManager.beginTransaction()
                .add(R.id.child_months, UsageChildFragment(), UsageChildFragment::class.simpleName)
                .commit()
        } else {

            // The HTML from buildHtml is loaded as data, and the page needs JavaScript, DOM
            // storage and third-party cookies on this WebView.
            commercialWebview.settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
            }

            with(CookieManager.getInstance()) {
                setAcceptThirdPartyCookies(commercialWebview, true)
            }

            commercialWebview.setWebViewClient(object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                    // A tenant_id URL is stopped instead of shown. The first tab is selected, the
                    // commercial view is hidden, and the widget HTML is rebuilt and reloaded. If
                    // tab 0 was not already selected, select() also fires the tab listener below,
                    // which loads the HTML and restarts the timer first.
                    if (url.contains("tenant_id")) {
                        loadTimeoutTimer?.cancel()
                        view.stopLoading()
                        val tab = commercialTabs.getTabAt(0)
                        tab?.select()
                        viewModel.setShowCommercial(false)

                        val html = viewModel.buildHtml()
                        // An empty base URL is used and the HTML string is loaded directly as
                        // UTF-8 text/html.
                        view.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

                        widgetTimer?.cancel()
                        widgetTimer =
                            Timer("CommercialWidgetTimer", true)
                        // The daemon timer does not keep the process alive. reload() runs on the
                        // timer thread after 15 minutes.
                        widgetTimer?.schedule(timerTask {
                            viewModel.reload()
                        }, 900000L)
                    }
                    super.onPageStarted(view, url, bitmap)
                }
            })

            // This runs before the listener is added, so restoring the saved tab does not trigger
            // a load here.
            val tab = commercialTabs.getTabAt(viewModel.selectedTab.index)
            tab?.select()

            commercialTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Positions beyond 3 fall back to USAGE_TRENDS; for example, position 4 gives
                    // USAGE_TRENDS.
                    val tabMode = when (tab.position) {
                        0 -> ListHolder.Tab.USAGE_TRENDS
                        1 -> ListHolder.Tab.BILLING_HISTORY
                        2 -> ListHolder.Tab.WEATHER_IMPACT
                        3 -> ListHolder.Tab.OPERATING_SCHEDULE
                        else -> ListHolder.Tab.USAGE_TRENDS
                    }

                    // Stored on the view model and read back through selectedTab.index when the
                    // tabs are set up in onViewCreated.
                    viewModel.selectedTab = tabMode

                    val html = viewModel.buildHtml()
                    commercialWebview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

                    widgetTimer?.cancel()
                    widgetTimer =
                        Timer("CommercialWidgetTimer", true)
                    widgetTimer?.schedule(timerTask {
                        viewModel.reload()
                    }, 900000L)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * Each tool type logs an analytics event, then opens an in-app activity or an external browser
     * URL.
     */
    override fun onToolClick(usageToolListItemViewModel: BookingState) {
        when (usageToolListItemViewModel.toolType) {
            CommercialListItem.PEAK_REWARDS -> {
                AppUtils.sendScreenView("ViewUsagePeakRewards")
                startActivity(Intent(context, PeakRewardsActivity::class.java))
            }

            CommercialListItem.TOP_ENERGY_TIPS -> {
                AppUtils.sendDimensionEvent("ViewTopTips", 8, AppUtils.lastScreen)
                startActivity(Intent(context, EnergyTipsModalActivity::class.java))
            }

            CommercialListItem.PEAK_TIME_SAVINGS -> {
                // Only an explicit true counts as enrolled. Null account details send the user to
                // the promo website.
                if (viewModel.accountDetails()?.peakTimeSavingsEnrolled == true) {
                    AppUtils.sendScreenView("ViewPeakTimeSavings")
                    startActivity(Intent(context, SerPtsActivity::class.java))
                } else {
                    AppUtils.sendDimensionEvent("PeakTimePromo", 7, getString(R.string.url_pts_website))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_pts_website))))
                }
            }

            CommercialListItem.SMART_ENERGY_REWARDS -> {
                AppUtils.sendScreenView("ViewSmartEnergyRewards")
                val intent = Intent(context, OpowerWidgetActivity::class.java)
                intent.putExtra("com.draratix.mobile.OpowerWidgetName", WidgetType.SER)
                startActivity(intent)
            }

            CommercialListItem.ENERGY_PROFILE -> {
                AppUtils.sendDimensionEvent("ViewHomeProfile", 8, AppUtils.lastScreen)
                startActivity(Intent(context, HomeProfileActivity::class.java))
            }

            CommercialListItem.HOURLY_PRICING -> {

                if (viewModel.accountDetails()?.hourlyPricingEnrolled == true) {
                    // The account number is appended to the base URL; with no current account,
                    // Kotlin string concatenation appends the text "null".
                    val url = getString(R.string.url_hourly_pricing) + viewModel.accountStore.currentAccount()?.accountNumber
                    AppUtils.sendDimensionEvent("HourlyPricing", 7, url)
                    AppUtils.sendDimensionEvent("HourlyPricing", 9, "enrolled")
                    startActivity(Intent(context, WebviewActivity::class.java)
                            .putExtra("webview_url", url)
                            .putExtra("com.draratix.mobile.activity.USE_CLOSE_ICON", false)
                            .putExtra("activity_title", getString(R.string.title_hourly_pricing)))
                } else {
                    AppUtils.sendDimensionEvent("HourlyPricing", 7, getString(R.string.url_hourly_pricing_website))
                    AppUtils.sendDimensionEvent("HourlyPricing", 9, "unenrolled")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_hourly_pricing_website))))
                }
            }

            CommercialListItem.ENERGY_WISE_REWARDS -> {
                // The activity is named by string, so startActivity throws
                // ActivityNotFoundException at runtime if no activity with that name is declared.
                startActivity(Intent().setClassName(requireContext(), "com.draratix.mobile.ui.usage.energy_wise_rewards.EnergyWiseRewardsActivity"))
            }

            CommercialListItem.PESC_PROGRAMS -> {
                startActivity(Intent().setClassName(requireContext(), "com.draratix.mobile.ui.usage.pesc.PESCActivity"))
            }
        }
    }


    /**
     * Does nothing while busy, offline or with a request pending. Otherwise it requests usage and
     * calls reload(true) when the response's active flag is not true, which includes null data.
     */
    fun onRetryMaintClick() {
        viewModel.run {
            if (!isBusy && !isOffline) {
                if (!hasPendingRequest) requestUsage { if (it.data?.active != true) reload(true) }
            }
        }
    }
}
