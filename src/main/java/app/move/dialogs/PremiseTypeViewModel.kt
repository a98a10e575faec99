package app.move.dialogs

import app.LambdaDispatcher
import util.compose.ComposeUtils
import app.ui2.BaseListItem

class PremiseTypeViewModel : BaseListItem() {
    /**
     * Starts with this fixed text while usePremiseTypeIndex starts at 0.
     */
    var usePremiseTypeString: String = "BUYING OR OWNS"

    var usePremiseTypeIndex: Int by ComposeUtils.observable(LambdaDispatcher(16, this), 0, this, intArrayOf(986))
}
