package com.zalbetia.dxa.core.event

/***
 * @property x x coordinate of the touch event
 * @property y y coordinate of the touch event
 * @property action action of the touch event
 */
internal data class BasicTouchEvent(val x: Int, val y: Int, val action: String)
