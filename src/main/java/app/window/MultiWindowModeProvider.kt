/*
 * Declares add and remove methods taking an a_2 of MultiWindowModeInfo.
 */
package app.window

import P1.a_2

interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(consumer: a_2<MultiWindowModeInfo>)
    fun removeOnMultiWindowModeChangedListener(listener: a_2<MultiWindowModeInfo>)
}
