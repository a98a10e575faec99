/*
 * Places the children in indices startIndex until endIndex. Each child is shifted on the cross
 * axis by its alignment within the line plus the line's offset, and its main-axis position is
 * taken from mainAxisPositions.
 */
package app.flowlayout

/**
 * Places the children of one flow line, aligning each of them on the cross axis.
 */
class FlowPlacementBlock(
    val offsets: IntArray?,
    val offsetIndex: Int,
    val startIndex: Int,
    val endIndex: Int,
    val placeables: Array<androidx.compose.ui.layout.y_2?>,
    val measurePolicy: FlowLineMeasurePolicy,
    val crossAxisLineSize: Int,
    val layoutDirection: q1.m_2,
    val mainAxisPositions: IntArray,
) : Function1<androidx.compose.ui.layout.y_2.a_2, Unit> {

    override fun invoke(scope: androidx.compose.ui.layout.y_2.a_2) {
        // With no offsets array, every line starts at cross offset 0.
        val currentOffset = offsets?.get(offsetIndex) ?: 0
        for (i in startIndex until endIndex) {
            // Every placeable in the range must already be measured, or the non-null assertion
            // throws.
            val placeable = placeables[i]!!

            val parentData = placeable.d() as? RowColumnParentData
            val alignment = parentData?.crossAxisAlignment ?: measurePolicy.crossAxisAlignment()
            // The alignment receives the leftover cross space. For example, a line of 50 with a
            // child of 30 passes 20, and the line offset is then added.
            val position =
                    alignment.align(crossAxisLineSize - measurePolicy.crossAxisSize(placeable), layoutDirection) +
                        currentOffset

            if (measurePolicy.isHorizontal()) {
                // mainAxisPositions is indexed from the start of the line, hence i - startIndex.
                androidx.compose.ui.layout.y_2.a_2.o(scope, placeable, mainAxisPositions[i - startIndex], position)
            } else {
                androidx.compose.ui.layout.y_2.a_2.o(scope, placeable, position, mainAxisPositions[i - startIndex])
            }
        }
    }
}
