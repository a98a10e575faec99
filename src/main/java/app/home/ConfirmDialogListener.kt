package app.home

import android.content.DialogInterface

/** The continue button of the home tab's outstanding-balance notice: goes on to the payment. */
class ConfirmDialogListener(private val fragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.openNewPayment()
}
