package app.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.Navigator

/** Base of the data-binding fragments: it creates the fragment's view model in onCreate. */
abstract class BaseFragment<VM : ListenableViewModel?> : Fragment() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewModel: VM = null as VM

    /** Creates this fragment's view model; called once in onCreate. */
    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    /** Shows a short message to the user on behalf of this screen. */
    fun showMessage(message: String?) = Navigator.showMessage(requireContext(), javaClass, message)
}
