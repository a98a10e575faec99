/*
 * Applies AutoPayActions to the view model's backing states. Field edits and selections update
 * their state, enrollment actions call the view-model operations, and navigation actions do
 * nothing here. Changing the wallet or the amount setting always enables submit. Changing the date
 * setting enables it only when the selection differs from the saved one.
 */
package app.billing.autopay

internal suspend fun AutoPayViewModel.submitAction(action: AutoPayAction) {
    when (action) {
        AutoPayAction.NavigateUp -> {
            // nothing to do for this action
        }

        AutoPayAction.NavigateTerms -> {
            // nothing to do for this action
        }

        is AutoPayAction.AddPaymentMethod -> TODO()
        is AutoPayAction.AcceptTerms -> {
            _termsAcceptedState.value = action.accepted
        }

        is AutoPayAction.ChangeBankType -> {
            _bankTypeState.value = action.bankType
        }

        is AutoPayAction.ChangeNameOnAccount -> {
            _nameOnAccountState.setFieldValue(action.nameOnAccount)
        }

        is AutoPayAction.ChangeRoutingNumber -> {
            _routingNumberState.setFieldValue(action.routingNumber)
        }

        is AutoPayAction.ChangeAccountNumber -> {
            _accountNumberState.setFieldValue(action.accountNumber)
        }

        is AutoPayAction.ChangeAccountConfirmNumber -> {
            _confirmAccountNumberState.setFieldValue(action.accountConfirmNumber)
        }

        AutoPayAction.Enroll -> {
            enrollAutoPay()
        }

        is AutoPayAction.Unenroll -> {
            unenrollAutoPay(action.reason)
        }

        is AutoPayAction.ChangeUnenrollReason -> {
            _unenrollmentReasonState.value = action.unenrollmentReason
        }

        AutoPayAction.Modify -> {
            modifyAutoPay()
        }

        is AutoPayAction.ChangePaymentMethod -> {
            _selectedWalletState.value = action.walletItem
            _submitEnabledState.value = true
        }

        is AutoPayAction.ChangePaymentAmountSetting -> {
            // Unlike the date case, this enables submit even when the new amount equals the saved
            // one.
            _paymentState.value = _paymentState.value.copy(amountType = action.type)
            _submitEnabledState.value = true
        }

        is AutoPayAction.ChangePaymentDateSetting -> {
            _paymentState.value = _paymentState.value.copy(dateType = action.type)
            // submit is only enabled when the selection differs from the saved settings
            val sameSelectedCard = _selectedWalletState.value?.id == _savedPaymentState.value?.cardId
            val sameAmount = _paymentState.value.amountType == _savedPaymentState.value?.amountType
            val sameDate = _paymentState.value.dateType == _savedPaymentState.value?.dateType
            // E.g. the same card and amount with a new date gives sameDate = false, so
            // enableButton = true; when all three match, submit is disabled.
            val enableButton = !(sameSelectedCard && sameAmount && sameDate)
            _submitEnabledState.value = enableButton
        }
    }
}
