/*
 * Hosts the Compose navigation graph for signed-out users and rewrites the launcher's dynamic
 * shortcuts each time the activity resumes. onCreate builds the UI once through a NavHost that
 * starts at UnauthGraph.Root. onPostResume replaces the usage shortcut and removes the bill
 * shortcut, so the shortcut set matches the signed-out state whenever this screen comes to the
 * front.
 */
package com.draratix.mobile.ui.unauthenticated

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.billing.navigation.UnauthGraph
import app.navigation2.DispatchLambda
import app.ui2.AppViewModel
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.ShortcutRedirectActivity
import host.UnauthenticatedActivityBase

class UnauthenticatedActivity : UnauthenticatedActivityBase() {

   lateinit var appViewModel: AppViewModel

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContent {
         val navController = rememberNavController()
         NavHost(
            navController = navController,
            startDestination = UnauthGraph.Root,
            builder = remember(navController, this@UnauthenticatedActivity) {
               // The builder is remembered with the nav controller and this activity as keys, so
               // recompositions keep the same graph lambda. The destinations themselves are added
               // by DispatchLambda.
               val graph = DispatchLambda(navController, 0, this@UnauthenticatedActivity)
               ({ graph.invoke(this) })
            }
         )
      }
   }

   override fun onPostResume() {
      super.onPostResume()
      // ShortcutManager exists only from API 25, so on API 24 (N) and below the method stops
      // before requesting it.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) return
      /* replace the usage shortcut and drop the bill shortcut */
      val shortcutManager: ShortcutManager =
         getSystemService(ShortcutManager::class.java)
      // The old entry is removed first, so the add below creates a fresh "shortcutUsage" shortcut
      // rather than updating the old one.
      shortcutManager.removeDynamicShortcuts(listOf("shortcutUsage"))
      // The shortcut opens ShortcutRedirectActivity with the VIEW action and the shortcutAction
      // extra. NEW_TASK together with CLEAR_TASK makes the launch start a fresh task and drop any
      // existing one.
      shortcutManager.addDynamicShortcuts(
         listOf(
            ShortcutInfo.Builder(this, "shortcutUsage")
               .setShortLabel(resources.getString(R.string.shortcutOverview))
               .setLongLabel(resources.getString(R.string.shortcutOverviewLong))
               .setIcon(Icon.createWithResource(this, R.drawable.shortcut_ic_54_usage_overview_nonlab))
               .setIntent(
                  Intent(this, ShortcutRedirectActivity::class.java)
                     .setAction("android.intent.action.VIEW")
                     .putExtra("shortcutAction", 2)
                     .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
               )
               .build()
         )
      )
      shortcutManager.removeDynamicShortcuts(listOf("shortcutBill"))
   }
}
