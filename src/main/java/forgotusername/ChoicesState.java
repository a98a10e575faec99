/*
 * Holds a list of masked usernames plus a separate raw list, both starting empty rather than null.
 */
package forgotusername;

import app.ui2.BaseListItem;

import java.util.ArrayList;
import java.util.List;

import app.model.MaskedUsername;

public final class ChoicesState extends BaseListItem {
    public List<MaskedUsername> choices = new ArrayList<MaskedUsername>();
    public ArrayList recentChoices = new ArrayList();
}
