package app.feature

import androidx.databinding.Observable

/**
 * Forwards the id of each changed property to [listener].
 */
class IntListener(private val listener: (configId: Int) -> Unit) : Observable.OnPropertyChangedCallback() {
    /**
     * The sender is ignored, and only the property id reaches the listener.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        listener(propertyId)
    }
}
