/*
 * Adapts a list of BookingState rows to a RecyclerView. Each row inflates
 * layout_usage_tool_list_item through data binding, receives its BookingState as the binding's
 * view state, and passes taps to the Callback.
 */
package app.usage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusIconBinding
import com.draratix.mobile.R

/** The usage tools list: one row per tool; a tap on a row goes to [callback]. */
class ListCursor(private val callback: Callback) : RecyclerView.Adapter<ListCursor.Row>() {

    /** Told of the tool the user taps. */
    interface Callback {
        fun onToolClick(usageToolListItemViewModel: BookingState)
    }

    class Row(val binding: StatusIconBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<BookingState> = emptyList()
        set(value) {
            field = value
            /**
             * Any assignment rebinds every row, even when the list is equal to the old one.
             * StateListener compares the tools before assigning to avoid needless redraws.
             */
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_usage_tool_list_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.binding.setViewState(item)
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show its previous tool.
        holder.binding.executePendingBindings()
        // The listener captures the item bound here and is replaced each time the row is rebound.
        holder.binding.root.setOnClickListener { callback.onToolClick(item) }
    }
}
