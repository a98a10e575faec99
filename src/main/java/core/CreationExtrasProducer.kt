package core

import android.os.Build
import androidx.lifecycle.viewmodel.CreationExtras
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import com.draratix.mobile.ui.billing.budget.BudgetScreen
import dagger.hilt.android.lifecycle.withCreationCallback
import model.AccountDetails
import model.ScreenRequest

/**
 * The creation extras of an activity's assisted view model: the activity's default extras with the
 * callback that makes the view model from what the activity was opened with. Kind 3 is the budget
 * billing screen: its account ("ACCOUNT_DETAILS", an empty one when missing) and its budget billing
 * ("BUDGET_INFO", may be null), as the merged app/billing/base/DispatchingLambda.kt kind 0 reads them.
 */
class CreationExtrasProducer(private val kind: Int, private val target: Any?) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when (kind) {
        3 -> {
            val activity = target as BudgetBillingActivity
            activity.defaultViewModelCreationExtras.withCreationCallback<BudgetScreen.Factory> { factory ->
                val intent = activity.intent
                val accountDetails = if (Build.VERSION.SDK_INT >= 33) intent?.getSerializableExtra("ACCOUNT_DETAILS", AccountDetails::class.java)
                    else intent?.getSerializableExtra("ACCOUNT_DETAILS") as? AccountDetails
                val budgetInfo = if (Build.VERSION.SDK_INT >= 33) intent?.getParcelableExtra("BUDGET_INFO", ScreenRequest::class.java)
                    else intent?.getParcelableExtra("BUDGET_INFO") as? ScreenRequest
                factory.create(accountDetails ?: AccountDetails(), budgetInfo)
            }
        }
        else -> throw IllegalArgumentException("No branch for kind $kind")
    }
}
