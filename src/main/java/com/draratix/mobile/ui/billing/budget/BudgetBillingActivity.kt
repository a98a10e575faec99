/*
 * Hosts the budget billing flow in Compose, starting at NavRoute.BudgetBilling. The graph builder
 * is a BudgetBillingLambda made from the controller and this activity, and the NavHost only
 * applies it to the graph being built.
 */
package com.draratix.mobile.ui.billing.budget

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.billing.base.BaseComponentActivity
import app.billing.base.BudgetBillingLambda
import core.CreationExtrasProducer
import app.billing.navigation.NavRoute

class BudgetBillingActivity : BaseComponentActivity() {
    /**
     * viewModels is lazy, so the BudgetScreen model is created with the extras from
     * CreationExtrasProducer only on the first read of value.
     */
    val viewModel: Lazy<BudgetScreen> = viewModels(extrasProducer = CreationExtrasProducer(3, this))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Remembered against both keys, so recomposition reuses one builder instead of making
            // a new one each pass.
            val graph = remember(navController, this@BudgetBillingActivity) {
                BudgetBillingLambda(navController, 0, this@BudgetBillingActivity)
            }
            NavHost(
                navController = navController,
                startDestination = NavRoute.BudgetBilling,
                builder = { graph(this) },
            )
        }
    }


    companion object {
        @JvmField
        val REASON_OTHER: Int = 0
    }
}
