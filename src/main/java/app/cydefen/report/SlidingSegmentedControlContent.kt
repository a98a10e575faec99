/*
 * Registers the segments of a sliding control in a fixed order: two always, and a third only when
 * showThirdSegment is true.
 */
package app.cydefen.report

import app.bridge.ConstantSupplier
import app.bridge.SlotRegistrar

class SlidingSegmentedControlContent(private val showThirdSegment: Boolean) :
    (SlotRegistrar) -> Unit {

    override operator fun invoke(scope: SlotRegistrar) {
        // Each segment gets a supplier of the constant 0 together with its label content.
        scope.item(ConstantSupplier(0), OutageReportComposables.itemOneLambda)
        scope.item(ConstantSupplier(0), OutageReportComposables.itemTwoLambda)
        if (showThirdSegment) {
            scope.item(ConstantSupplier(0), OutageReportComposables.itemThreeLambda)
        }
    }
}
