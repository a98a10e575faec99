/*
 * A drop-down adapter for address suggestions that always shows the whole items list. getCount and
 * getItem read items, and updateItems swaps in a new list. The filter returns every item for any
 * non-null text without narrowing it.
 */
package app.move.dialogs

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

/**
 * The double-bang on context throws NullPointerException when null is passed.
 */
class AddressSuggestionAdapter(context: Context?) : ArrayAdapter<String>(context!!, android.R.layout.simple_dropdown_item_1line), Filterable {

    var items: ArrayList<String> = ArrayList()

    fun updateItems(data: ArrayList<String>) {
        this.items = data
        notifyDataSetChanged()
    }
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String {
        return items[position]
    }
    override fun getFilter(): Filter {
        val filter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                if (charSequence != null) {
                    // The same list object is returned as the result, not a copy.
                    results.values = items
                    results.count = items.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // With a null constraint or an empty items list the count is 0, so the adapter is
                // invalidated rather than refreshed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
        return filter
    }



}
