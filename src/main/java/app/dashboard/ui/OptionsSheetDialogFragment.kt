/*
 * Shows a sheet with an optional title and a list of options taken from the fragment arguments,
 * and reports the tapped option's position to a Callback. onAttach picks the callback from the
 * parent fragment or the activity. onCreateView inflates the layout and keeps the title and list
 * views, and onViewCreated reads the arguments and installs OptionsAdapter. Items travel as
 * Parcelable OptionSheetItem values; a tap calls onItemSelected and then dismisses, while
 * cancelling calls onSheetCancelled.
 */
package app.dashboard.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.draratix.mobile.R
import app.ui.binding.OptionItemBinding

class OptionsSheetDialogFragment : DebugMenuBottomSheetFragment() {

    lateinit var sheetTitle: TextView
    lateinit var sheetList: RecyclerView
    var callback: Callback? = null
    /**
     * Replaced in onViewCreated by the list read from the arguments, which the adapter then
     * shares.
     */
    var items: ArrayList<OptionSheetItem> = ArrayList()

    // Simple data holder for list items
    data class OptionSheetItem(
        val id: Int,
        val title: String,
        @DrawableRes val icon: Int = -1
    ) : Parcelable {
        // Parcelable needs a static field named CREATOR, which @JvmField exposes from this
        // companion.
        companion object {
            @android.annotation.SuppressLint("ParcelClassLoader")
            @JvmField
            val CREATOR: Parcelable.Creator<OptionSheetItem> =
                object : Parcelable.Creator<OptionSheetItem> {
                    override fun createFromParcel(source: Parcel): OptionSheetItem =
                        OptionSheetItem(source)

                    override fun newArray(size: Int): Array<OptionSheetItem?> = Array(size) { null }
                }
        }

        // Reads the values in the order writeToParcel writes them (int, string, int); a null title
        // becomes an empty string.
        private constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            title = parcel.readString() ?: "",
            icon = parcel.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            dest.writeInt(icon)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * A parent fragment that implements Callback takes priority over the activity; if neither
     * does, a callback assigned earlier stays in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Try to get callback from parent fragment or activity
        if (parentFragment is Callback) {
            callback = parentFragment as Callback
        } else if (activity is Callback) {
            callback = activity as Callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // d0() of the recovered code is an obfuscated Fragment member with no known meaning; left out.
        // setStyle only takes effect if called before onCreateDialog.
        setStyle(STYLE_NORMAL, 2132083086)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558699, container, false)
        // Every view of the layout is required
        var missingId = 2131362873
        // This view is only checked for presence and is not stored.
        if (view.findViewById<ImageView>(2131362873) != null) {
            missingId = R.id.rv_options
            val list = view.findViewById<RecyclerView>(R.id.rv_options)
            if (list != null) {
                missingId = R.id.txt_sheet_title
                val title = view.findViewById<TextView>(R.id.txt_sheet_title)
                if (title != null) {
                    sheetTitle = title
                    sheetList = list
                    return view
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the method returns before the title or adapter is set, so the list
        // shows nothing.
        val args = arguments ?: return
        val title = args.getString(KEY_TITLE)
        // A null, empty or whitespace-only title hides the title view.
        if (title.isNullOrBlank()) {
            sheetTitle.visibility = View.GONE
        } else {
            sheetTitle.visibility = View.VISIBLE
            sheetTitle.text = title
        }
        // The arguments must hold a list under KEY_LIST, or the !! throws.
        items = args.getParcelableArrayList<OptionSheetItem>(KEY_LIST)!!
        
        // The position passed is an index into items; with no callback set, the tap only dismisses
        // the sheet.
        sheetList.adapter = OptionsAdapter(items) { position ->
            callback?.onItemSelected(position)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener receives this fragment and is attached before the dialog is returned and
        // shown.
        dialog.setOnShowListener(TimePickerShowListener(this))
        return dialog
    }

    /**
     * Called only when the dialog is cancelled, such as by back press; picking an item dismisses
     * instead and does not come through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onSheetCancelled()
    }

    interface Callback {
        fun onItemSelected(position: Int)
        fun onSheetCancelled()
    }

    class OptionsAdapter(
        val items: ArrayList<OptionSheetItem>,
        val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): OptionViewHolder {
            val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OptionViewHolder(binding)
        }

        /**
         * Visibility is set in both branches because recycled holders keep the last item's state.
         * An icon of -1, the default, or 0 fails the > 0 test and hides the image view.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val item = items[position]
            holder.binding.iconOption.apply {
                item.icon.takeIf { it > 0 }?.let { 
                    visibility = View.VISIBLE
                    setImageResource(it)
                } ?: kotlin.run { visibility = View.GONE }
            }
            
            holder.binding.txtOptionTitle.text = item.title
            // The listener receives the position captured at bind time.
            holder.itemView.setOnClickListener { listener(position) }
        }

        override fun getItemCount(): Int = items.size

        class OptionViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val KEY_LIST = "KEY_LIST"
        private const val KEY_TITLE = "KEY_TITLE"
    }
}
