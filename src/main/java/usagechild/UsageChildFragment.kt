package usagechild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.usage.UsageFragment

/** The usage tab's monthly figures for large commercial accounts, in place of the commercial page. */
class UsageChildFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val usage = (parentFragment as? UsageFragment)?.viewModel
        return TextView(requireContext()).apply { text = listOfNotNull(usage?.currentText, usage?.comparedText).joinToString("\n") }
    }
}
