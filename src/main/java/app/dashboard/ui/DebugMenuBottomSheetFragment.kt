/*
 * Opens its dialog as a WideBottomSheetDialog that uses this fragment's own theme.
 */
package app.dashboard.ui

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DebugMenuBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        WideBottomSheetDialog(requireContext(), theme)
}
