package app.analytics

import androidx.fragment.app.Fragment
import app.feature.ScreenType
import app.navigation.Navigator

/** Logs [type] as the screen this fragment shows (the move steps call it as track). */
fun Fragment.track(type: ScreenType) = Navigator.trackScreenView(this, type)
