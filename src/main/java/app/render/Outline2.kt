/*
 * Describes a shape's outline as a plain rectangle, a rounded rectangle or an arbitrary path, and
 * each kind can report its bounding FloatRect. Rectangle and rounded outlines compare by their
 * geometry, while a path outline does not override equals and so keeps identity equality.
 */
package app.render

import geometry.FloatRect
import geometry.RoundRect
import geometry.RoundRects

sealed class Outline2 {
    abstract fun getRect(): FloatRect

    class RectOutline(val rect: FloatRect) : Outline2() {
        override fun getRect(): FloatRect {
            return rect
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectOutline) return false
            if (rect != other.rect) return false
            return true
        }

        override fun hashCode(): Int {
            return rect.hashCode()
        }
    }

    class RoundedOutline(val roundRect: RoundRect) : Outline2() {
        // Only round rects that are not simple need a path
        val roundRectPath: Path? = if (!RoundRects.isSimple(roundRect)) {
            val path = Paths.newPath()
            PathOps.addRoundRect(path, roundRect)
            path
        } else {
            null
        }

        /**
         * Drops the corner radii and returns only the outer edges.
         */
        override fun getRect(): FloatRect {
            return FloatRect(
                roundRect.left, roundRect.top,
                roundRect.right, roundRect.bottom
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundedOutline) return false
            if (roundRect != other.roundRect) return false
            return true
        }

        override fun hashCode(): Int {
            return roundRect.hashCode()
        }
    }

    class PathOutline(val path: Path) : Outline2() {
        override fun getRect(): FloatRect {
            // The bounds come from the path itself, so they cost a bounds computation on each
            // call.
            return path.getBounds()
        }
    }
}
