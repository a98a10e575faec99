package model

import java.io.Serializable

/** One of the utility's important updates: a title and its message. Passed to the detail screen in an intent. */
data class OpcoUpdate(
    val title: String,
    val body: String
) : Serializable
