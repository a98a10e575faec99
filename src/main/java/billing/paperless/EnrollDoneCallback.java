/*
 * Resumes the enroll chain once the alert preference confirmation call replies, then logs that
 * enrollment completed.
 */
package billing.paperless;

import app.feature.AppUtils;

import app.feature.AnalyticsCategory;
import app.feature.AnalyticsLogger;

import common.Result;

import java.util.concurrent.ConcurrentLinkedQueue;

import resources.Callback;

public final class EnrollDoneCallback implements Callback {

	public final PaperlessBillingPresenter presenter;
	public final ConcurrentLinkedQueue queue;
	public final Callback callback;

	public EnrollDoneCallback(PaperlessBillingPresenter presenter, ConcurrentLinkedQueue queue, Callback callback) {
		this.presenter = presenter;
		this.queue = queue;
		this.callback = callback;
	}

	/**
	 * The result is never checked, so a failed confirmation still moves on to the next queued
	 * item. EnrollCallback has already marked the account enrolled by then.
	 */
	@Override
	public void onResult(Result result) {
		// Process the queue in case there is more to do
		presenter.processQueue(queue, callback);
		AppUtils.sendScreenView("EbillEnrollComplete");
		AnalyticsLogger.logEvent(AnalyticsCategory.BILLING, AnalyticsCategory.AnalyticsEventType.enroll_complete);
	}

}
