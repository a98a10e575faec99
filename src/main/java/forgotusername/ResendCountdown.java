/*
 * Counts down 30 seconds in one-second ticks for the activity and does nothing on each tick. When
 * it finishes it sets the view model's resendEnabled from the activity's hasLoaded flag, marks
 * timedOut, notifies bound views of both and recolours the subtext. As with any CountDownTimer,
 * nothing runs until start() is called.
 */
package forgotusername;

import android.os.CountDownTimer;

import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity;

public final class ResendCountdown extends CountDownTimer {
    public final AccountLookupActivity activity;

    public ResendCountdown(AccountLookupActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AccountLookupActivity accountlookupactivity = activity;
        LookupViewModel lookupViewModel = (LookupViewModel) accountlookupactivity.viewModel;
        lookupViewModel.resendEnabled = accountlookupactivity.hasLoaded;
        lookupViewModel.notifyPropertyChanged(692);
        LookupViewModel lookupViewModel2 = (LookupViewModel) accountlookupactivity.viewModel;
        lookupViewModel2.timedOut = true;
        lookupViewModel2.notifyPropertyChanged(457);
        accountlookupactivity.binding.subtext.setTextColor(accountlookupactivity.getColor(2131099661));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
