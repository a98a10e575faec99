package com.zalbetia.dxa.common.extensions

import androidx.navigation.NavBackStackEntry

fun NavBackStackEntry.getScreenName(): String {
    // A screen_name argument, when present, takes precedence over the destination.
    arguments?.getString("screen_name")?.let {
        return it
    }

    // Without a screen_name argument, fall back to the destination's string value, else its number
    return destination.route ?: destination.id.toString()
}
