/*
 * Notifies the presenter's property 669 on every focus change of the phone field. When focus
 * leaves, it first sets or clears the field's error, based on whether the number has exactly ten
 * characters after its separators are stripped.
 */
package app.ui.callbacks;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import com.draratix.mobile.ui.outage.report.ReportOutageActivity;

/**
 * Focus listener for the phone number field.
 */
public final class ReportFocusListener implements View.OnFocusChangeListener {
  public final ReportOutageActivity activity;

  public ReportFocusListener(ReportOutageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    ReportOutagePresenter presenter = (ReportOutagePresenter) this.activity.viewModel;
    if (!hasFocus) {
      String phone = presenter.contact.phoneNumber;
      // A null number clears the error, so an empty field is not flagged; "(555) 123-4567" strips
      // to 10 characters and passes, while "555-1234" strips to 7 and gets the error.
      if (phone != null && PhoneNumberUtils.stripSeparators(phone).length() != 10) {
        Object[] args = new Object[0];
        ((TextView) v).setError(presenter.strings.getString(2132018217, args));
        presenter.notifyPropertyChanged(669);
        return;
      }
      ((TextView) v).setError(null);
      presenter.notifyPropertyChanged(669);
      return;
    }
    presenter.notifyPropertyChanged(669);
  }
}
