package app.move.dialogs

import util.compose.ComposeUtils
import app.ui2.BaseListItem

class PremiseTypeViewModel : BaseListItem() {
    /**
     * Starts with this fixed text while usePremiseTypeIndex starts at 0.
     */
    var usePremiseTypeString: String = "BUYING OR OWNS"

    // The merged LambdaDispatcher kind 16's body (not in the build yet): the second segment is renting, any other buying or owning.
    var usePremiseTypeIndex: Int by ComposeUtils.observable({ index: Int -> usePremiseTypeString = if (index == 1) "RENTING" else "BUYING OR OWNS" }, 0, this, intArrayOf(986))
}
