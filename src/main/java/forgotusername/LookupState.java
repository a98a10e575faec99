/*
 * Holds the masked-username choices, a loading flag, the pending lookup request and the chosen
 * index; a new instance starts at index 0 and not loading.
 */
package forgotusername;

import app.ui2.BaseListItem;

import java.util.List;

import app.model.MaskedUsername;
import app.model.ValidationData;

public final class LookupState extends BaseListItem {
    public List<MaskedUsername> choices;
    public boolean loading;
    public ValidationData lookupRequest;
    public int selectedIndex;

    public LookupState() {
		selectedIndex = 0;
		loading = false;
	}
}
