package app.registration.picker

import A.I_2
import Z9.Q_2
import Z9.X_2
import Z9.g0_2
import androidx.lifecycle.S_2
import androidx.lifecycle.T_2
import app.registration.RegistrationViewModel

class RegistrationAccountPickerViewModel(val featureViewModel: RegistrationViewModel) : S_2() {
    /**
     * Starts as EMPTY. Each new pair of lookup results and selected result builds a fresh view
     * state in the scope from T_2.a(this).
     */
    val state: X_2<RegistrationAccountPickerViewState> = I_2.N(
        Q_2(featureViewModel.lookupResults, featureViewModel.selectedLookupResult) { results, selected ->
            RegistrationAccountPickerViewState(
                selectedAccount = selected,
                accounts = results
            )
        },
        T_2.a(this),
        g0_2.a_2.a(2, 5000L),
        RegistrationAccountPickerViewState.EMPTY
    )
}
