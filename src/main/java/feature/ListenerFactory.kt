package feature

import androidx.databinding.Observable

/**
 * Property listeners of the data-binding view models: the listener hands each changed property's id
 * to [onChange]. The default account screen builds its listener through it (app.HomeAction kind 4).
 */
object ListenerFactory {
    @JvmStatic
    fun createListener(owner: Any?, onChange: (Any?) -> Any?): Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChange(propertyId)
            }
        }
}
