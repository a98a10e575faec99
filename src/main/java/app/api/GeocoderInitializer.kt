/*
 * Constructs a Geocoder with the application instance once, when the companion object is first
 * initialized, and discards the result.
 */
package app.api

import android.location.Geocoder
import app.resources.Initializer
import com.draratix.mobile.DraratixMobileApplication

class GeocoderInitializer : Initializer {

    companion object {
        init {
            Geocoder(DraratixMobileApplication.ApplicationAccessors.getInstance())
        }
    }

}
