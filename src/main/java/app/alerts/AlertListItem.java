package app.alerts;

import model.AlertItem;

import databinding.BaseItem;

/**
 * A list row wrapper holding one AlertItem for data binding. item stays null until assigned.
 */
public final class AlertListItem extends BaseItem {

    public AlertItem item;
}
