package com.draratix.mobile.ui.common.dialog

import android.os.Bundle
import callbacks.ActivityCallback
import app.dashboard.ui.BaseHiltActivity
import common.ModalSheets
import d0.o3_2
import f.g_2
import app.compose.runtime.j_2
import p0.d_2

class DebugSheetActivity : BaseHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content: (j_2, Int) -> Unit = { composer, changed ->
            if ((changed and 3) == 2 && composer.C()) {
                composer.g()
            } else {
                val sheetState = o3_2.f(6, 2, composer)
                composer.L(-1959929312)
                val activityChanged = composer.K(this@DebugSheetActivity)
                var onDismiss = composer.k()
                // Reuse the remembered callback unless the activity instance changed
                if (activityChanged || onDismiss === j_2.a_2.a) {
                    onDismiss = ActivityCallback(1, this@DebugSheetActivity)
                    composer.A(onDismiss)
                }
                val dismiss = onDismiss as () -> Unit
                composer.z()
                ModalSheets.showModalSheet(null, sheetState, dismiss, null, null, 0L, 0L, composer, 3072, 113)
            }
        }
        g_2.a(this, d_2(-174323411, content, true))
    }
}
