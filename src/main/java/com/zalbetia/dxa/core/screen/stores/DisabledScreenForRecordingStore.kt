/*
 * Keeps screen names in the order put adds them, duplicates included; get returns the live list.
 */
package com.zalbetia.dxa.core.screen.stores

class DisabledScreenForRecordingStore {
    private val screenNames = mutableListOf<String>()

    fun get(): List<String> {
        return screenNames
    }

    fun put(screenName: String) {
        screenNames.add(screenName)
    }
}
