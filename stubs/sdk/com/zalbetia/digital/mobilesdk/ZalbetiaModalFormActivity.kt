// Stand-in for the vendor feedback SDK's form screen (see ZalbetiaDigital.kt): only the close action the
// app's click handler calls.
package com.zalbetia.digital.mobilesdk

import android.app.Activity
import android.view.View

open class ZalbetiaModalFormActivity : Activity() {
    companion object {
        /** The form's close button: ends the form screen. */
        @JvmStatic
        fun M(activity: ZalbetiaModalFormActivity, view: View) {
            activity.finish()
        }
    }
}
