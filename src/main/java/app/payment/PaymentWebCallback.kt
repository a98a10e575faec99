/*
 * Serves two callbacks, chosen by mode. Mode 0 stores an element's window centre in urlState; any
 * other mode loads urlState's value into a WebView.
 */
package app.payment

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.plus

class PaymentWebCallback(
    private val urlState:  MutableState<Any?>,
    private val mode:      Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Example: an element at window position (100, 200) with size 40×20 stores
                // Offset(120, 210).
                val coordinates = arg as LayoutCoordinates
                // Centre of the laid-out element in window coordinates
                urlState.value = coordinates.localToWindow(Offset.Zero) + coordinates.size.center
            }
            else -> {
                val webView = arg as WebView
                // urlState must hold a non-null String here, or the cast throws.
                webView.loadUrl(urlState.value as String)
            }
        }
    }
}
