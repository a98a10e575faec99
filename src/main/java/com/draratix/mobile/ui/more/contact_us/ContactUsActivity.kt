/*
 * Shows the socialScaffold Compose screen as the activity's content and passes it a callback that
 * finishes the activity.
 */
package com.draratix.mobile.ui.more.contact_us

import android.os.Bundle
import androidx.activity.compose.setContent
import screens.BaseComposeActivity
import app.contact.socialScaffold

class ContactUsActivity : BaseComposeActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            socialScaffold({
                finish()
            })
        }
    }

}
