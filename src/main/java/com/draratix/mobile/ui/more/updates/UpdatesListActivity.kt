/*
 * Hosts the updates list in Compose: onCreate shows NavigationUpScreen and passes it a back action
 * that finishes the activity.
 */
package com.draratix.mobile.ui.more.updates

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import updates.NavigationUpScreen
import updates.UpdatesBaseActivity

public class UpdatesListActivity : UpdatesBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // remember keyed on the activity keeps one lambda instance across recompositions.
            val onBackPress = remember(this) { { finish() } }
            NavigationUpScreen(onBackPress)
        }
    }
}
