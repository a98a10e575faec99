package app.ui2

import common.Result
import resources.Callback

class ResponseDelegate(private val viewModel: BaseScreenViewModel, private val delegate: Callback) : Callback {

    /**
     * The error flag is cleared before forwarding, so the callback already sees isError as false.
     */
    override fun onResponse(response: Result) {
        viewModel.isError = false
        delegate.onResponse(response)
    }
}
