package com.draratix.mobile.ui.common

import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import accounts.AccountPickerDialog
import com.draratix.mobile.DraratixMobileApplication
import model.Account
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.ApiSession
import testsupport.AppStart

/** The signed-in shell's account rules, on the replacement server's accounts of a seeded user. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun accountPickedInThePickerIsTheOneEveryTabReads() {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, "ana.rivera", "Sunlight-2024")
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Account? = null
        val picker = AccountPickerDialog()
        picker.onResult = { picked = it }
        picker.show(host.supportFragmentManager, "account_picker")
        shadowOf(Looper.getMainLooper()).idle()
        val list: ListView = (picker.dialog as AlertDialog).listView
        await("the accounts in the picker") { (list.adapter?.count ?: 0) == 2 }
        // The first account starts selected; the second is picked.
        assertEquals(0, list.checkedItemPosition)
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1000200002", picked!!.accountNumber)
        assertEquals("1000200002", accounts.getCurrentAccount()!!.accountNumber)
        assertEquals(1, accounts.getSelectedIndex())
        // autoDismiss is on by default: the pick closes the picker.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("account_picker"))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
