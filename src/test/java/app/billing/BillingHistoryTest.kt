/*
 * Drives the app from sign-in through the storm shell to the billing history screen against one
 * ReplacementServer shared by the class, then checks what the history lists and what each of its
 * links opens. history() walks each hop by building the next activity from the intent the previous
 * one started, and waits for that screen's view model before clicking on. rows() and bindings()
 * read the list's data-binding objects after forcing a layout, so the tests can click rows,
 * section links and the footer as a user would. The storm flag is turned on in history() and
 * turned off again only in stopServer, while freshStart empties the account's payments before each
 * test.
 */
package app.billing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.summary2.BillingPresenter
import app.billing.summary2.BillingSummaryFragment
import app.pdf.ui.StormPayBillFragment
import app.pdf.ui.StormPayBillViewModel
import androidx.databinding.ViewDataBinding
import app.ui.binding.AccountActivityActivityListItemBinding
import app.ui.binding.ClickableTextBinding
import com.draratix.mobile.ui.billing.history.AccountMoreActivityActivity
import app.ui.binding.FragmentBillingBinding
import app.ui.binding.FragmentStormPayBillBinding
import billing.history.BillingHistoryViewModel
import app.util.combine.DateFormats2
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.history.AccountActivityDetailsActivity
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
import com.draratix.mobile.ui.storm.root.StormActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import standin.download.SystemDownloads
import standin.server.ReplacementServer
import standin.server.objects
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import java.io.File
import java.time.LocalDate

/** The billing history, reached from the billing summary (the storm shell's pay-bill screen): its bills and payments, a payment's details, a bill's PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemDownloads::class])
class BillingHistoryTest {
    /**
     * The empty rule launches no activity: the tests build their own and use the rule only for the
     * AppStart sign-in and await helpers.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before every test, whatever their order.
     */
    @Before fun freshStart() {
        AppStart.freshProcess()
        // Clears the payments the first test adds (PAY-T1, PAY-T2) from the shared server, so that
        // in the PDF test the older bill is still the third row.
        server.state.collection(server.state.account("1000200001")!!, "payments").clear()
    }

    /** Signs in (storm mode), opens the bill summary from the storm home's pay button, and its history link. */
    private fun history(): AccountActivityActivity {
        // This flag stays set on the shared server for the later tests of the class.
        server.state.config("maintenance")["storm"] = true
        val landing = compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // generateSequence stops at the first null, so first() takes the landing screen's first
        // started intent, and it throws if sign-in started nothing.
        val storm = Robolectric.buildActivity(StormActivity::class.java, generateSequence { shadowOf(landing).nextStartedActivity }.first()).setup().get()
        val home = storm.supportFragmentManager.findFragmentById(R.id.container) as StormPayBillFragment
        // The pay button is clicked only after the home's bill details have loaded.
        compose.await(what = "the storm home's bill") { (home.viewModel as StormPayBillViewModel).details != null }
        DataBindingUtil.getBinding<FragmentStormPayBillBinding>(home.requireView())!!.payButton.performClick()
        // nextStartedActivity takes the pay button's intent off the shadow's queue, so the next
        // read sees only newer intents.
        val summary = Robolectric.buildActivity(StormPayBillActivity::class.java, shadowOf(storm).nextStartedActivity).setup().get()
        val fragment = summary.supportFragmentManager.findFragmentById(R.id.container) as BillingSummaryFragment
        // The summary counts as loaded once its presenter knows the current account.
        compose.await(what = "the bill summary") { (fragment.viewModel as BillingPresenter).accountService.getCurrentAccount() != null }
        DataBindingUtil.getBinding<FragmentBillingBinding>(fragment.requireView())!!.countView.performClick()
        val history = Robolectric.buildActivity(AccountActivityActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
        // An empty adapter would make rows() return an empty list, so the wait also requires at
        // least one item.
        compose.await(what = "the history") { (history.viewModel as BillingHistoryViewModel).let { !it.isLoading() && it.adapter.itemCount > 0 } }
        return history
    }

    /** The list's bill and payment rows, in their order. */
    private fun rows(history: Activity) = bindings(history).filterIsInstance<AccountActivityActivityListItemBinding>()

    /**
     * RecyclerView only attaches child views after a layout pass, so the list is measured and laid
     * out in a 1000 by 4000 box first. Only attached children are read, and a child with no data
     * binding gives a null entry.
     */
    private fun bindings(screen: Activity): List<ViewDataBinding?> {
        val list = findList(screen.window.decorView)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
    }

    /**
     * Depth-first search that returns the view itself when it is a RecyclerView. Otherwise it
     * casts the view to ViewGroup and takes the first child whose search succeeds, with
     * runCatching absorbing the cast failure of leaf views and the failure of subtrees holding no
     * list. It throws if the whole tree has none.
     */
    private fun findList(view: android.view.View): RecyclerView = view as? RecyclerView
        ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }

    /**
     * The four amounts line up with the four descriptions index by index: the scheduled payment,
     * then the past bill of $112.48, a payment of $96.10 and a bill of $96.10.
     */
    @Test fun theHistoryListsTheAccountsBillsAndPaymentsAndOpensAPaymentsDetails() {
        // A payment scheduled on the replacement shows among the upcoming items, before the past bills and payment.
        val due = LocalDate.now(DateFormats2.opcoZone).plusDays(5)
        // The date is taken in the app's zone, and five days ahead keeps the payment in the future
        // at any hour.
        server.state.collection(server.state.account("1000200001")!!, "payments")
            .add(linkedMapOf("paymentDate" to due.toString(), "amount" to 50.0, "status" to "SCHEDULED", "paymentId" to "PAY-T1"))
        val history = history()
        val rows = rows(history)
        // rows() keeps only list-item bindings, so section headers and the footer are not counted
        // here.
        assertEquals(listOf("$50.00", "$112.48", "$96.10", "$96.10"), rows.map { it.amountText.text.toString() })
        assertEquals(listOf("Payment", "Bill Issued", "Payment", "Bill Issued"), rows.map { it.descriptionText.text.toString() })

        // The scheduled payment opens its details.
        rows[0].root.performClick()
        // The details screen is built from the intent the row click started, and texts() gathers
        // every TextView's text in it.
        val details = Robolectric.buildActivity(AccountActivityDetailsActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertTrue(texts(details.window.decorView).contains("$50.00"))

        // The upcoming section's link opens the whole upcoming history.
        bindings(history).filterIsInstance<ClickableTextBinding>()[0].iconText.performClick()
        // The extra defaults to false, so this passes only if the upcoming link put IS_FUTURES as
        // true.
        assertEquals(true, shadowOf(history).nextStartedActivity.getBooleanExtra("com.draratix.mobile.activity.IS_FUTURES", false))
        // The past section's link opens the whole past history: the bills and the payment.
        bindings(history).filterIsInstance<ClickableTextBinding>()[1].iconText.performClick()
        // The past history lists only the three past amounts, without the scheduled $50.
        val more = Robolectric.buildActivity(AccountMoreActivityActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertEquals(listOf("$112.48", "$96.10", "$96.10"), rows(more).map { it.amountText.text.toString() })
        // So does the "view more" row under the past items.
        bindings(history).filterIsInstance<app.ui.binding.FooterBinding>().single().footerText.performClick()
        // getBooleanExtra defaults to true here, so reading false proves the footer put IS_FUTURES
        // as false rather than leaving it out.
        val next = shadowOf(history).nextStartedActivity
        assertEquals(listOf(AccountMoreActivityActivity::class.java.name, false), listOf(next.component?.className, next.getBooleanExtra("com.draratix.mobile.activity.IS_FUTURES", true)))

        // A payment made meanwhile, told as the payment screens tell it: the history reloads the account, then its items.
        server.state.collection(server.state.account("1000200001")!!, "payments")
            .add(linkedMapOf("paymentDate" to due.plusDays(1).toString(), "amount" to 20.0, "status" to "SCHEDULED", "paymentId" to "PAY-T2"))
        // The broadcast goes through LocalBroadcastManager. The wait ends once the new $20.00
        // payment, dated a day after PAY-T1, appears among the rows.
        LocalBroadcastManager.getInstance(history).sendBroadcast(Intent("payment-history-updated"))
        compose.await(what = "the reloaded history") { rows(history).any { it.amountText.text.toString() == "$20.00" } }
    }

    /**
     * Depth-first gathering of TextView texts; any TextView subclass matches the first branch, and
     * views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * With payments cleared by freshStart, the rows are the $112.48 bill, the $96.10 payment and
     * the $96.10 bill, so index 2 is the older bill.
     */
    @Test fun aBillOfTheHistoryOpensItsPdfFromTheReplacement() {
        val history = history()
        // A PDF viewer is installed and storage may be written, as on a device.
        val viewerApp = ComponentName("viewer.pdf", "viewer.pdf.Viewer")
        // An activity is registered for ACTION_VIEW of application/pdf in the DEFAULT category,
        // which implicit startActivity calls require, so the app's view intent resolves.
        shadowOf(history.packageManager).addActivityIfNotPresent(viewerApp)
        shadowOf(history.packageManager).addIntentFilterForActivity(viewerApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/pdf"); addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(history.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // External storage, public directories included, points into the cache dir, so the
        // downloaded file can be read back from Download under it.
        val storage = File(history.cacheDir, "storage").toPath()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)

        // The older bill: the replacement's PDF of that bill, named by the bill's date.
        rows(history)[2].root.performClick()
        // Set inside the await block and read once the wait ends.
        var viewer: Intent? = null
        compose.await(what = "the PDF viewer") {
            // Each poll drains the started intents until it finds a PDF view intent, discarding
            // any others it passes.
            viewer = generateSequence { shadowOf(history).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW && it.type == "application/pdf" }
            viewer != null
        }
        // The expected file name uses the date the server stores for bill DOC-1000200001-06.
        val billDate = server.state.account("1000200001")!!.objects("bills").single { it.str("documentID") == "DOC-1000200001-06" }.str("date")
        assertEquals("content://${history.packageName}.fileprovider/downloads/bill_1000200001_$billDate.pdf", viewer!!.data.toString())
        // The URI's last segment is the file name, which is looked up under Download in the
        // redirected storage.
        val pdf = File(storage.toFile(), "Download/" + viewer!!.data!!.lastPathSegment).readText()
        // A file that begins with %PDF and holds the document id is the server's PDF for that
        // bill.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("DOC-1000200001-06"))
    }

    /**
     * The server and its state are shared by both tests.
     */
    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() {
            // Clears the storm flag that history() set, before the server stops.
            server.state.config("maintenance")["storm"] = false
            server.stop()
        }
    }
}
