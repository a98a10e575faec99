package app.moving.unauth

import android.content.DialogInterface

/**
 * The row tapped in a single-choice dialog. Kind 1 (the home profile's lists) writes it into the
 * one-element array [target] that the dialog's OK button reads.
 */
class SingleChoiceListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as IntArray)[0] = which
        }
    }
}
