/*
 * Mutable data for one list row, with text, ranking, price, status and selection fields read and
 * written directly.
 */
package app.installation;

import app.ui2.BaseListItem;

public final class ItemModel extends BaseListItem {

    public String title;

    public String subtitle;

    public int rank = 0;

    public int index;

    public float price = 0.0f;

    public float discount = 0.0f;

    public float weight;

    public int status = 0;

    public String label;

    public boolean selected;

    public ItemModel() {
        // Title and subtitle start empty; label stays null.
        this.title = "";
        this.subtitle = "";
    }

}
