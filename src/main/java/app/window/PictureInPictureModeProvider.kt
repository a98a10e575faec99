/*
 * Declares add and remove methods taking an a_2 of PictureInPictureModeInfo for mode changes.
 */
package app.window

import P1.a_2

interface PictureInPictureModeProvider {
    fun addOnPictureInPictureModeChangedListener(consumer: a_2<PictureInPictureModeInfo>)
    fun removeOnPictureInPictureModeChangedListener(consumer: a_2<PictureInPictureModeInfo>)
}
