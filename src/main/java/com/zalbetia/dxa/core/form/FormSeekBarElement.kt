/*
 * Tracks a SeekBar on a form. Construction starts focus timing, and enableListeners registers a
 * progress callback through afterProgressChanged that calls onProgressChanged. That handler logs
 * the progress and, on the first change only, sets et, adds et minus st to ti and sets de to the
 * time since st.
 */
package com.zalbetia.dxa.core.form

import android.view.View
import android.widget.SeekBar
import com.zalbetia.dxa.common.entity.FieldView
import com.zalbetia.dxa.common.extensions.afterProgressChanged
import com.zalbetia.dxa.common.log.DXALogger

class FormSeekBarElement(
    view: View,
    fieldView: FieldView,
    private val logger: DXALogger
) : BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormSeekBar-init"))
        enableFocusChangeListener()
    }

    fun setupProgressListener() {
        getMessage("enableOnSeekBarChangeListener")
        (view as SeekBar).afterProgressChanged { progress ->
            onProgressChanged(this, progress)
        }
    }

    override fun enableListeners() {
        setupProgressListener()
    }

    companion object {
        /**
         * Notification that the progress level has changed.
         */
        @JvmStatic
        fun onProgressChanged(formSeekBarElement: FormSeekBarElement, progress: Int) {
            formSeekBarElement.logger.log(
                formSeekBarElement.getMessage("enableOnSeekBarChangeListener",
                    mapOf("${formSeekBarElement.fieldView.s} progress" to progress.toString())
                )
            )
            // Every later progress step only logs; if the first change lands in the same
            // millisecond as st, de stays 0 and the next step runs this block again.
            if (formSeekBarElement.fieldView.de == 0L) {
                with(formSeekBarElement.fieldView) {
                    et = System.currentTimeMillis()
                    ti += (et - st)
                    de = System.currentTimeMillis() - st
                }
            }
        }
    }
}
