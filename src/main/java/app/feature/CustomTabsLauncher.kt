package app.feature

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import java.lang.ref.WeakReference

/**
 * Builds the Custom Tabs intent and binds to the browser's Custom Tabs service so that pending
 * URLs can be pre-loaded once a session is available.
 */
@Suppress("DEPRECATION")
class CustomTabsLauncher(
    context: Context
) {
    /**
     * Hands the connected client to [instance], warms it up, opens a session and pre-loads the
     * pending URLs.
     */
    class ServiceConnectionCallback : CustomTabsServiceConnection() {
        /**
         * This runs only while instance is set; otherwise the client is neither stored nor warmed
         * up.
         */
        override fun onCustomTabsServiceConnected(name: ComponentName, customTabsSessionBinding: CustomTabsClient) {
            instance?.also {
                it.binding = customTabsSessionBinding
                // Warmup is requested before the session is opened, so the browser can start
                // early.
                customTabsSessionBinding.warmup(0L)

                // null when the service refuses a new session
                it.sessionHolder = customTabsSessionBinding.newSession(null)

                // URLs queued before the connection are pre-loaded here, once a session may exist.
                it.mayLaunchUrls()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            instance?.also { it.binding = null }
        }
    }

    /**
     * The context is held weakly, so the launcher doesn't keep it alive, and later reads can be
     * null.
     */
    private val contextRef = WeakReference(context)
    var binding: CustomTabsClient? = null
    private var sessionHolder: CustomTabsSession? = null
    val urls: ArrayList<Uri> = ArrayList()
    val tabIntent: CustomTabsIntent

    init {
        // find the browsers that open http links and also offer a Custom Tabs service
        val packageManager = context.packageManager
        val browserIntent = Intent().setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val customTabsBrowsers = ArrayList<ResolveInfo>()
        for (info in packageManager.queryIntentActivities(browserIntent, 0)) {
            if (packageManager.resolveService(serviceIntent.setPackage(info.activityInfo.packageName), 0) != null) {
                customTabsBrowsers.add(info)
            }
        }
        // The first match in resolver order wins; if there is none, nothing is bound.
        val packageName = if (customTabsBrowsers.size == 0) null else customTabsBrowsers[0].activityInfo.packageName

        // bind to the first of them
        if (packageName != null) {
            // Binding is skipped once the shared connection has been cleared.
            connection?.also {
                CustomTabsClient.bindCustomTabsService(context, packageName, it)
            }
        }

        // build the tab intent
        val builder = CustomTabsIntent.Builder(sessionHolder)
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        builder.setUrlBarHidingEnabled(true)
        builder.setShowTitle(true)
        // The toolbar, secondary toolbar, navigation bar and divider all use the same color
        // resource.
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(contextRef.get()!!.resources.getColor(2131099745))
            .setSecondaryToolbarColor(contextRef.get()!!.resources.getColor(2131099745))
            .setNavigationBarColor(contextRef.get()!!.resources.getColor(2131099745))
            .setNavigationBarDividerColor(contextRef.get()!!.resources.getColor(2131099745))
            .build()
        builder.setDefaultColorSchemeParams(colorSchemeParams)

        // The intent is built during init, before any session is stored on this object.
        tabIntent = builder.build()
    }

    /**
     * Asks the browser to pre-load the first pending URL, passing the others as likely next URLs.
     */
    fun mayLaunchUrls() {
        // Until a session exists this returns early, and the connection callback calls it again
        // later.
        if (sessionHolder == null) {
            // connection isn't ready yet
            return
        }
        if (!(urls.size > 0)) {
            // there are no URLs
            return
        }
        val otherLikelyBundles = ArrayList<Bundle>()
        // For example, with 3 URLs, index 0 is the main URL and indices 1 and 2 go into likely-URL
        // bundles.
        for (i in 1..<urls.size) {
            val bundle = Bundle()
            bundle.putParcelable(
                CustomTabsService.KEY_URL,
                urls[i]
            )
            otherLikelyBundles.add(bundle)
        }
        val mainUrl = urls[0]
        sessionHolder?.mayLaunchUrl(
            mainUrl,
            null,
            otherLikelyBundles
        )
    }

    /**
     * Unbinds the shared service connection and drops it.
     */
    protected fun finalize() {
        // Unbinding happens only while the context is reachable; the shared connection is then
        // replaced with a fresh one, so later launchers still bind.
        connection?.also {
            val context = contextRef.get()
            if (context != null) {
                context.unbindService(it)
            }
        }
        connection = ServiceConnectionCallback()
    }

    /**
     * Every launcher shares these, but callbacks reach only the one stored in instance.
     */
    companion object {
        // launcher that receives the service connection callbacks
        var instance: CustomTabsLauncher? = null
        // shared connection to the Custom Tabs service
        var connection: ServiceConnectionCallback? = ServiceConnectionCallback()
    }
}
