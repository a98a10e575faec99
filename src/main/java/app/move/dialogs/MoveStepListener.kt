package app.move.dialogs

import androidx.databinding.Observable
import androidx.fragment.app.Fragment

/**
 * A property listener of a move step's view model that runs [onChange] only while the step's
 * fragment is added; the steps call it as AppUtils.createListener, feature.createListener and
 * ObserverUtils.createListener, which no file holds.
 */
fun createListener(fragment: Fragment, onChange: () -> Unit): Observable.OnPropertyChangedCallback =
    object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (fragment.isAdded) onChange()
        }
    }
