/*
 * Packs four captured values into one (Any?) -> Any? function object. kind chooses which of two
 * calls runs and how the values are cast.
 */
package app.account.screen

import account.AccountDetails
import account.ScreenRequest
import android.content.Context
import app.compose.runtime.AppRoot
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl

internal class ZalbetiaDxaHandler(
    private val value1: Any,
    private val value2: Any?,
    private val value3: Any,
    private val value4: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Nonzero kind forwards to ZalbetiaDXAImpl.a. Zero builds the view model through its
        // factory.
        if (kind != 0) {
            // Every cast here throws ClassCastException if the constructor values do not match
            // this kind.
            value1 as androidx.lifecycle.r_2
            value2 as Context
            value3 as ZalbetiaDXAImpl
            value4 as String
            p1 as AppRoot

            return ZalbetiaDXAImpl.a(value1, value2, value3, value4, p1)
        }
        p1 as BudgetBillingEnrolledViewModel.ViewModelFactory
        value4 as () -> Unit
        value3 as () -> Unit

        // value3 becomes the success callback and value4 the error callback, so swapping them in
        // the constructor swaps the navigation. value2 may be null.
        return p1.create(
            navigateUnenrollSuccess = value3,
            navigateUnenrollError = value4,
            billingSummary = value2 as ScreenRequest?,
            accountDetail = value1 as AccountDetails
        )
    }
}
