package app.map

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The location permission that the map page asks for: its state, and the request through [launcher]. */
class LocationPermission(private val activity: Activity, private val launcher: ActivityResultLauncher<String>) {
    val isGranted: Boolean
        get() = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Whether the user denied it before and should be told why it is asked. */
    val shouldShowRationale: Boolean
        get() = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    fun request() = launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}
