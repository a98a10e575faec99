/*
 * Hosts the terms screen in Compose: onCreate sets TermsRoute as the content and gives it a close
 * action that finishes the activity.
 */
package com.draratix.mobile.ui.more.terms

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import terms.TermsBaseActivity
import terms.TermsRoute

public class TermsActivity : TermsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val onClose =
                remember(this) {
                    { finish() }
                }
            TermsRoute(onClose)
        }
    }
}
