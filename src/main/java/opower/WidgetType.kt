package opower

import com.draratix.mobile.R

/** The usage vendor's widgets the usage widget screen can show, each with its screen title. */
enum class WidgetType(val titleRes: Int, val path: String) {
    UsageGraph(R.string.usage_widget_graph_title, "usage-graph"),
    SER(R.string.usage_widget_ser_title, "smart-energy-rewards"),
}
