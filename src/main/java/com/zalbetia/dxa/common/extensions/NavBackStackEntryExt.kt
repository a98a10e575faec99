package com.zalbetia.dxa.common.extensions

import app.navigation.core.i_2

fun i_2.getScreenName(): String {
    // A screen_name argument, when present, takes precedence over the destination.
    a()?.getString("screen_name")?.let {
        return it
    }

    // Without a screen_name argument, fall back to the destination's string value, else its number
    return b.i ?: b.d.toString()
}
