/*
 * Handles the server reply to one enroll request in the presenter's queue chain. On success it
 * marks the account enrolled locally. It then either sends an alert preference confirmation, whose
 * reply resumes the queue, or resumes the queue itself and logs completion. On failure it hands
 * the error to the final callback and calls processQueue no more, so any items still queued are
 * not sent.
 */
package billing.paperless;

import app.feature.AppUtils;

import app.feature.AnalyticsCategory;
import app.feature.AnalyticsLogger;
import app.feature.OpcoFeatures;

import com.draratix.mobile.R;
import com.draratix.mobile.service.ServiceError;

import common.Result;

import app.model.AlertSetting;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import resources.Callback;

public final class EnrollCallback implements Callback {

	public final PaperlessBillingPresenter presenter;
	public final PaperlessItem item;
	public final ConcurrentLinkedQueue queue;
	public final Callback callback;

	public EnrollCallback(PaperlessBillingPresenter presenter, PaperlessItem item, ConcurrentLinkedQueue queue, Callback callback) {
		this.presenter = presenter;
		this.item = item;
		this.queue = queue;
		this.callback = callback;
	}

	@Override
	public void onResult(Result result) {
		if (result.isSuccess()) {
			// Update the local item
			item.account.enrolled = true;
			// With the confirmation feature on, the queue resumes only from EnrollDoneCallback
			// once saveAlertPreferences replies, so requests stay one at a time.
			if (OpcoFeatures.hasEnrollConfirmation()) {
				// Create offer confirmation
				ArrayList<AlertSetting> requests = new ArrayList<>();
				AlertSetting request = new AlertSetting("", null, null, true);
				// The account number fills the message's format argument.
				request.message = presenter.stringResolver.getString(R.string.paperless_ebill_enroll_confirm_msg, new Object[]{item.account.accountNumber});
				request.confirmed = true;
				requests.add(request);
				// Send the confirmation for the service
				String serviceId = item.account.accountNumber != null ? item.account.accountNumber : "";
				presenter.paperlessService.saveAlertPreferences(serviceId, requests, new EnrollDoneCallback(presenter, queue, callback));
			} else {
				// Process the queue in case there is more to do
				presenter.processQueue(queue, callback);
				AppUtils.sendScreenView("EbillEnrollComplete");
				AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.enroll_complete);
			}
		} else {
			// The error is cast to ServiceError, so any other error type would throw here.
			// Accounts handled earlier in the chain keep their updated local enrolled flags.
			callback.onResult(new Result(false, (ServiceError) result.error));
		}
	}

}
