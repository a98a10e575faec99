/*
 * Handles the reply to one unenroll request in the presenter's queue chain. On success it marks
 * the account not enrolled, moves on to the next queued item and logs completion. On failure it
 * reports the error to the final callback and stops.
 */
package billing.paperless;

import app.feature.AppUtils;

import app.feature.AnalyticsCategory;
import app.feature.AnalyticsLogger;

import com.draratix.mobile.service.ServiceError;

import common.Result;

import java.util.concurrent.ConcurrentLinkedQueue;

import resources.Callback;

public final class UnenrollCallback implements Callback {

	public final PaperlessBillingPresenter presenter;
	public final PaperlessItem item;
	public final ConcurrentLinkedQueue queue;
	public final Callback callback;

	public UnenrollCallback(PaperlessBillingPresenter presenter, PaperlessItem item, ConcurrentLinkedQueue queue, Callback callback) {
		this.presenter = presenter;
		this.item = item;
		this.queue = queue;
		this.callback = callback;
	}

	@Override
	public void onResult(Result result) {
		if (result.isSuccess()) {
			// Update the local item
			item.account.enrolled = false;
			// Process the queue in case there is more to do
			presenter.processQueue(queue, callback);
			AppUtils.sendScreenView("EbillUnenrollComplete");
			AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.unenroll_complete);
		} else {
			// Items still queued are not sent, and accounts handled earlier keep their updated
			// local enrolled flags. The cast assumes the error is a ServiceError.
			callback.onResult(new Result(false, (ServiceError) result.error));
		}
	}

}
