/*
 * Bottom sheet that lists wallet items in a RecyclerView and reports the chosen one to a host.
 * onAttach picks the host callback, onCreateView inflates the layout and checks its required
 * children, and onViewCreated sets the body's visibility from flags and installs the adapter. The
 * adapter's selection handler notifies the callback before closing the sheet.
 */
package app.billing.wallet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.ui.DebugMenuBottomSheetFragment
import kotlin.experimental.and
import model.WalletItem
import androidx.viewbinding.ViewBindings

class WalletSheetDialogFragment(
    private val items: ArrayList<WalletItem>,
    private val selectedWallet: WalletItem?,
    private val flags: Byte
) : DebugMenuBottomSheetFragment() {

    private lateinit var sheetBody: TextView
    private lateinit var sheetList: RecyclerView
    var callback: WalletSheetCallback? = null

    /**
     * The parent fragment is checked before the activity; if neither implements the interface,
     * callback stays null and selections and dismissals go unreported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        when {
            parent is WalletSheetCallback -> callback = parent
            activity is WalletSheetCallback -> callback = activity as WalletSheetCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme resource is set here.
        setStyle(0, 2132083577)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(2131558702, container, false)
        /* Id widoku, którego zabrakło w layoucie */
        var missingId = 2131363528
        // Each required child is looked up in turn, with missingId set to the id being checked, so
        // the exception names the first view not found; two of the four views are only checked for
        // presence.
        val body = ViewBindings.findChildViewById<View>(root, 2131363528) as TextView?
        if (body != null) {
            missingId = 2131363529
            if ((ViewBindings.findChildViewById<View>(root, 2131363529) as ImageView?) != null) {
                val layout = root as LinearLayout
                missingId = 2131363531
                val list = ViewBindings.findChildViewById<View>(root, 2131363531) as RecyclerView?
                if (list != null) {
                    missingId = 2131363532
                    if ((ViewBindings.findChildViewById<View>(root, 2131363532) as TextView?) != null) {
                        sheetBody = body
                        sheetList = list
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The 0x02 bit of flags hides the body: flags 3 gives 3 and 2 = 2, so GONE; flags 1 gives
        // 0, so VISIBLE.
        val hideBody = (flags and 2.toByte()) == 2.toByte()
        sheetBody.visibility = if (hideBody) View.GONE else View.VISIBLE

        val handler = { index: Int, item: WalletItem? ->
            callback?.onItemSelected(index, item)
            dismissAllowingStateLoss()
        }
        sheetList.adapter = WalletSheetAdapter(items, selectedWallet, flags, handler)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, 0))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after a selection, so a host sees
        // onItemSelected and then onSheetDismissed.
        callback?.onSheetDismissed()
    }

    interface WalletSheetCallback {
        /* Wybrano portfel z listy */
        fun onItemSelected(position: Int, item: WalletItem?)

        /* Arkusz z listą portfeli został zamknięty */
        fun onSheetDismissed()
    }
}
