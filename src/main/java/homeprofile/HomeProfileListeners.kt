package homeprofile

import android.content.DialogInterface
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity
import model.HomeProfile
import model.MoveDetails

/** The OK button of a single-choice dialog: hands the row [checkedItem] holds to [listener]. */
class PositiveClickListener(
    private val listener: DialogInterface.OnClickListener,
    private val checkedItem: IntArray,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = listener.onClick(dialog, checkedItem[0])
}

/** The home type picked: row 0 a row house, 1 an apartment, 2 a house. */
class HomeTypeListener(private val activity: HomeProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.moveType = MoveDetails.MoveType.values()[which]
    }
}

/**
 * The heat type picked; the row is the heat type's place in its list. (Stands for the merged
 * app.payment.DialogClickListener kind 1 until that class builds.)
 */
class HeatTypeListener(private val activity: HomeProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.moveStatus = HomeProfile.Choice.values()[which]
    }
}

/** The number of adults picked: row n is n + 1 adults. */
class HomeAction(private val activity: HomeProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.numAdults = which + 1
    }
}

/** Kind 0: the number of children picked, the row itself (row 0 no children). */
class AutoPayCallback(private val kind: Int, private val activity: HomeProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> activity.viewModel.numChildren = which
        }
    }
}
