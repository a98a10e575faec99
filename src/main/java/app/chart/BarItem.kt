package app.chart

/**
 * One bar of a bar graph: its label under the bar, the text over it and its height. A bar with
 * [displayType] 3 is a placeholder drawn without a bar (no data for that period).
 */
class BarItem {
    var label: String? = null
    var valueText: String? = null
    var value: Float = 0f
    var displayType: Int = 0
}
