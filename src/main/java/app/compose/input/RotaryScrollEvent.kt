/*
 * Immutable record of one rotary scroll input, holding vertical and horizontal pixel deltas, the
 * source device id and an uptime timestamp, with equals, hashCode and toString built from those
 * four fields.
 */
package app.compose.input

class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long
) {

    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) {
            return false
        }

        return other.verticalScrollPixels == this.verticalScrollPixels &&
                other.horizontalScrollPixels == this.horizontalScrollPixels &&
                other.uptimeMillis == this.uptimeMillis &&
                other.deviceId == this.deviceId
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, multiplying the running value by 31
        // before adding each next field's hash.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()

        return result
    }

    override fun toString() = "RotaryScrollEvent(" +
            "verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}
