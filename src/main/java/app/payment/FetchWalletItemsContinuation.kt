/*
 * Runs the view model's wallet fetch with false and returns its result.
 */
package app.payment

class FetchWalletItemsContinuation(
    private val outer: PaymentViewModel
) {
    suspend fun invokeSuspend(): Any? {
        return outer.fetchWalletItems(false)
    }
}
