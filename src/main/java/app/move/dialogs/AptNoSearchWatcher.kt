/*
 * Keeps the fragment's filtered apartment list in step with the typed text. Each edit rebuilds
 * that shared list in place from the full list and hands it to the adapter; the two other
 * callbacks do nothing.
 */
package app.move.dialogs

import android.text.Editable
import android.text.TextWatcher
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceAptNoFragment
import java.util.Locale

/**
 * Filters the apartment number suggestions of [MoveServiceAptNoFragment] while the user types.
 */
class AptNoSearchWatcher(val fragment: MoveServiceAptNoFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val query = s.toString()
        val length = query.length
        val aptNoList = fragment.aptNoList
        val filteredAptNoList = fragment.filteredAptNoList
        // An empty query restores every apartment and reopens the drop-down, which the filtering
        // path never does.
        if (length == 0) {
            filteredAptNoList.clear()
            filteredAptNoList.addAll(aptNoList)
            fragment.adapter.updateItems(filteredAptNoList)
            fragment.textView.showDropDown()
            return
        }
        filteredAptNoList.clear()
        for (aptNo in aptNoList) {
            val lowerAptNo = aptNo.lowercase(Locale.getDefault())
            val lowerQuery = query.lowercase(Locale.getDefault())
            // This is a case-insensitive substring match: typing "b" keeps "12B".
            if (lowerAptNo.contains(lowerQuery, false)) {
                filteredAptNoList.add(aptNo)
            }
        }
        fragment.adapter.updateItems(filteredAptNoList)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
