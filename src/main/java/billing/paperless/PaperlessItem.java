/*
 * Observable row model pairing an account's details with its checkbox, toggle state and status
 * label.
 */
package billing.paperless;

import model.AccountDetails;

public final class PaperlessItem extends androidx.databinding.BaseObservable {

	public AccountDetails account;
	public boolean checked;
	public boolean locked;
	public String label;

	public final boolean isLocked() {
		// An enrolled account counts as locked even when locked is false, so its row stays
		// toggleable and can be unenrolled.
		return locked || account.enrolled;
	}

}
