package app.alerts;

import store.NotificationMessage;

import androidx.databinding.BaseObservable;

/**
 * A list row wrapper holding one stored notification for data binding. item stays null until assigned.
 */
public final class AlertListItem extends BaseObservable {

    public NotificationMessage item;
}
