package app.registration;

import app.ui2.BaseListItem;

/**
 * Bindable item holding title, subtitle and value strings, all starting null.
 */
public final class DetailsViewModel extends BaseListItem {
    public String subtitle;
    public String title;
    public String value;
}
