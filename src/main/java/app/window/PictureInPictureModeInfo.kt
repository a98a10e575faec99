/*
 * Immutable value holding whether the window is in picture-in-picture mode.
 */
package app.window

class PictureInPictureModeInfo(val inPictureInPictureMode: Boolean)
