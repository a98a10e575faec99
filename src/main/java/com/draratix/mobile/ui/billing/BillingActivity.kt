/*
 * Hosts the billing flow in Compose, with a NavHost that starts at NavRoute.Billing and takes its
 * graph from a HomeViewState built from the nav controller and this activity.
 */
package com.draratix.mobile.ui.billing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import base.BaseComposeActivity
import app.ui2.AppViewModel
import navigation.HomeViewState
import app.billing.navigation.NavRoute

class BillingActivity : BaseComposeActivity() {
    lateinit var viewModel: AppViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // The builder is remembered against the controller and the activity, so recomposition
            // reuses the same graph object instead of building a new one.
            NavHost(
                navController = navController,
                startDestination = NavRoute.Billing,
                builder = remember(navController, this@BillingActivity) {
                    HomeViewState(navController, 3, this@BillingActivity)
                },
            )
        }
    }
}
