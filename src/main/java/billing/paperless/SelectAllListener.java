/*
 * Applies the select-all checkbox to each row of the presenter that reports isLocked, then
 * notifies the bindings.
 */
package billing.paperless;

import android.widget.CompoundButton;

import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

	public final PaperlessBillingActivity activity;

	public SelectAllListener(PaperlessBillingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// A change made while the button is not pressed, such as one set from code, is ignored.
		// Only user taps rewrite the rows.
		if (button.isPressed()) {
			PaperlessBillingPresenter presenter = (PaperlessBillingPresenter) activity.viewModel;
			for (PaperlessItem item : presenter.rows) {
				// Rows for which isLocked is false keep their checked value.
				if (item.isLocked()) {
					item.checked = isChecked;
					// 729 is the binding id of the checked property
					item.notifyPropertyChanged(729);
				}
			}
			presenter.notifyPropertyChanged(922);
		}
	}

}
