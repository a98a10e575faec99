package feature

import androidx.databinding.Observable
import app.feature.IntListener

/**
 * Property listeners of the data-binding view models: the listener hands each changed property's id
 * to [onChange]. The default account screen builds its listener through it (app.HomeAction kind 4).
 */
object ListenerFactory {
    @JvmStatic
    fun createListener(owner: Any?, onChange: (Any?) -> Any?): Observable.OnPropertyChangedCallback =
        IntListener { onChange(it) }
}
