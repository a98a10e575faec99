/*
 * Toggles the checked state of the row at the position captured at bind time. It then has the
 * presenter recompute the select-all state and enables the sticky button only while hasChanges is
 * true.
 */
package billing.paperless;

import android.view.View;

import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity;

public final class EnrollClickListener implements View.OnClickListener {

	public final PaperlessAdapter adapter;
	public final int position;

	public EnrollClickListener(PaperlessAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PaperlessItem item = adapter.items.get(position);
		item.checked = !adapter.items.get(position).checked;
		// 729 is the binding id of the checked property
		item.notifyPropertyChanged(729);
		// The activity field on the adapter may be null. In that case only the row itself is
		// updated.
		if (adapter.activity != null) {
			((PaperlessBillingPresenter) adapter.activity.viewModel).updateSelectAll();
			adapter.activity.setStickyCtaEnabled(((PaperlessBillingPresenter) adapter.activity.viewModel).hasChanges());
		}
	}

}
