/*
 * Warning bottom sheet that shows a surcharge message and lets the host confirm or cancel.
 * onAttach picks the host callback, and onCreateView inflates the layout, checks its required
 * children, fills in the message and wires both buttons. onCreateDialog installs a
 * BottomSheetExpandListener on show. Each button dismisses the sheet before calling the callback.
 */
package app.billing.wallet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dashboard.ui.DebugMenuBottomSheetFragment
import app.feature.AppUtils
import app.feature.FeatureFlags
import androidx.viewbinding.ViewBindings
import app.feature.setClickAction

/* BottomSheet ostrzegawczy o dopłacie — pokazuje procent dopłaty
   i czeka na potwierdzenie albo anulowanie. */
class WalletSurchargeWarningSheet : DebugMenuBottomSheetFragment() {

    var callback: WalletSurchargeWarningCallback? = null

    /**
     * The parent fragment takes precedence over the activity; if neither implements the interface,
     * callback stays null and button presses only close the sheet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        when {
            parent is WalletSurchargeWarningCallback -> callback = parent
            activity is WalletSurchargeWarningCallback -> callback = activity as WalletSurchargeWarningCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, 2132083577)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(2131558703, container, false)
        /* Id widoku, którego zabrakło w layoucie */
        var missingId = 2131361809
        // missingId is advanced before each lookup, so if cancel is found but continue is not, the
        // exception names the continue id; the ImageView and one TextView are checked but not
        // kept.
        val cancelButton = ViewBindings.findChildViewById<View>(root, 2131361809) as Button?
        if (cancelButton != null) {
            missingId = 2131363078
            val continueButton = ViewBindings.findChildViewById<View>(root, 2131363078) as Button?
            if (continueButton != null) {
                val layout = root as LinearLayout
                missingId = 2131363529
                if ((ViewBindings.findChildViewById<View>(root, 2131363529) as ImageView?) != null) {
                    missingId = 2131363532
                    if ((ViewBindings.findChildViewById<View>(root, 2131363532) as TextView?) != null) {
                        missingId = 2131363533
                        val message = ViewBindings.findChildViewById<View>(root, 2131363533) as TextView?
                        if (message != null) {
                            /* Surcharge message — format string z FeatureFlags.paymentusSurchargePercent */
                            val parts = Array<Any?>(1, { FeatureFlags.paymentusSurchargePercent })
                            // FeatureFlags.paymentusSurchargePercent is read once here as the
                            // single format argument, so a later change to it does not update the
                            // text already shown.
                            message.setText(requireContext().getString(2132018241, *parts))

                            /* Cancel */
                            cancelButton.setClickAction {
                                // The sheet is dismissed first and onCancel2 runs after; with a
                                // null callback the press only closes the sheet.
                                dismiss()
                                callback?.onCancel2()
                            }

                            /* Continue */
                            continueButton.setClickAction {
                                // Same order as cancel: close the sheet, then call onConfirm if a
                                // callback is set.
                                dismiss()
                                callback?.onConfirm()
                            }

                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // Reached when any required child is missing; the message carries the resource name of the
        // id that failed.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetExpandListener(this))
        return dialog
    }

    interface WalletSurchargeWarningCallback {
        /* Callback po potwierdzeniu */
        fun onConfirm()

        /* Callback po anulowaniu */
        fun onCancel2()
    }
}
