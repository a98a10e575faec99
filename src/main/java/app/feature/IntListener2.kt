package app.feature

import androidx.databinding.Observable

/**
 * Forwards the id of each changed property to [listener].
 */
class IntListener2(private val listener: (configId: Int) -> Unit) : Observable.OnPropertyChangedCallback() {
    /**
     * The listener gets just the property id, never the sender.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        listener(propertyId)
    }
}
