package app.render

import app.ColorText
import geometry.Duration2
import text.BuilderText

/**
 * Describes a shadow.
 *
 * A shadow has a [color], an [offset], and a [blurRadius].
 *
 * @param color the color of the shadow.
 * @param offset the offset of the shadow.
 * @param blurRadius the blur radius of the shadow.
 */
class Shadow (

    /** The color of the shadow */
    val color: Long = ColorHelpers.colorOf(4278190080L),

    /** The offset of the shadow. */
    val offset: Long = 0L,

    /** The blur radius of the shadow. */
    val blurRadius: Float = 0.0f

) {

    companion object {
        /** Shadow with the default color, no offset and no blur */
        val NoShadow: Shadow = Shadow()
    }

    /**
     * Color and offset are compared through Color2.isSame and Duration2.areEqual. Blur uses float
     * compare, so a NaN blur equals only the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false

        if (!Color2.isSame(this.color, other.color)) return false
        if (!Duration2.areEqual(this.offset, other.offset)) return false
        if (this.blurRadius != other.blurRadius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    /**
     * Produces text in the form "Shadow(color=..., offset=..., blurRadius=...)".
     */
    override fun toString(): String {
        val builder = StringBuilder("Shadow(color=")
        ColorText.appendColor(color, ", offset=", builder)
        return BuilderText.appendAndClose(builder.append(Duration2.format(offset)).append(", blurRadius="), blurRadius, ')')
    }
}
