/*
 * A callback wrapper that clears the view model's error flag before forwarding each result
 * unchanged.
 */
package app.ui2

import common.Result
import resources.Callback

class ResponseDelegate(private val viewModel: BaseScreenViewModel, private val delegate: Callback<Any?>) : Callback<Any?> {

    override fun onResult(result: Result<Any?>) {
        viewModel.isError = false
        delegate.onResult(result)
    }
}
