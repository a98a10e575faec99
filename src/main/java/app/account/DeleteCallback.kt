package app.account

import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import resources.Callback

/** Receives the budget billing unenrollment's confirmation. */
fun interface DeleteCallback : Callback<BudgetBillingTransactionEntity>
